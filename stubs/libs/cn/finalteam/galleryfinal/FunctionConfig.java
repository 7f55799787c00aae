// Stand-in for GalleryFinal's FunctionConfig (not served by any registry): which picking functions
// are on. The stand-in gallery reads enableCamera and cropSquare.
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    final boolean enableCamera;
    final boolean cropSquare;

    private FunctionConfig(Builder builder) {
        enableCamera = builder.enableCamera;
        cropSquare = builder.cropSquare;
    }

    public static class Builder {
        private boolean enableCamera;
        private boolean cropSquare;

        public Builder setEnableCamera(boolean enable) {
            enableCamera = enable;
            return this;
        }

        public Builder setCropSquare(boolean square) {
            cropSquare = square;
            return this;
        }

        // Editing, cropping, rotating and preview screens are not part of the stand-in.
        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            return this;
        }

        public Builder setForceCrop(boolean force) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
