/*
 * Plain mutable holder for a title, description, image URL and link; the getters and setters read
 * and write the public fields directly, with no checks or defaults.
 */
package share2;

public class ShareContent {
    public String title;
    public String description;
    public String imageUrl;
    public String link;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
