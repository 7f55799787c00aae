// Stand-in for GalleryFinal's ThemeConfig (not served by any registry): the gallery's default look.
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    public static class Builder {
        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
