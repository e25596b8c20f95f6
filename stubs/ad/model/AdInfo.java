package ad.model;

/** Stand-in for the Lumiad ad SDK core's promotion info of an ad (the app it promotes). */
public class AdInfo {
    public String title, description, imageUrl, videoUrl, iconUrl;

    public static class Builder {
        private final AdInfo info = new AdInfo();

        public Builder setTitle(String title) { info.title = title; return this; }
        public Builder setDescription(String description) { info.description = description; return this; }
        public Builder setImageUrl(String imageUrl) { info.imageUrl = imageUrl; return this; }
        public Builder setVideoUrl(String videoUrl) { info.videoUrl = videoUrl; return this; }
        public Builder setIconUrl(String iconUrl) { info.iconUrl = iconUrl; return this; }
        public AdInfo build() { return info; }
    }
}
