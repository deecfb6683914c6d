/*
 * Adds the four edge coordinates of a content area to ContentRegion.
 */
package unnamed;

public interface ContentBounds extends ContentRegion {
    int getContentLeft();
    int getContentTop();
    int getContentRight();
    int getContentBottom();
}
