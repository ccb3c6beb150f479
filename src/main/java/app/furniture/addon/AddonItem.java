/*
 * Plain holder for one addon's image address, title and type, shown by FurnitureAddonAdapter.
 */
package app.furniture.addon;

public class AddonItem {
    public String imageUrl;
    public String title;
    public String type;
}
