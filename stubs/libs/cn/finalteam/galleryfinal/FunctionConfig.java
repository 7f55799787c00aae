// Stand-in for GalleryFinal's FunctionConfig (not served by any registry): which picking functions
// are on. The stand-in gallery reads cropSquare.
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    final boolean cropSquare;

    private FunctionConfig(Builder builder) {
        cropSquare = builder.cropSquare;
    }

    public static class Builder {
        private boolean cropSquare;

        public Builder setCropSquare(boolean square) {
            cropSquare = square;
            return this;
        }

        // The camera, editing, cropping, rotating and preview screens are not part of the stand-in.
        public Builder setEnableCamera(boolean enable) {
            return this;
        }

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
