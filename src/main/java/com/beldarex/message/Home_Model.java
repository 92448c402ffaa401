package com.beldarex.message;

/**
 * One row of a list: a category, a page or a message, with its count, favorite flag and tile
 * colors as the screen needs them.
 */
public class Home_Model {
    /**
     * fav is a 0 or 1 flag, as in the message table's favorite column.
     */
    int id, count, fav;
    String title, startColor, endColor;

    public Home_Model(int id, String title, int count, int fav, String startColor, String endColor) {
        this.id = id;
        this.title = title;
        this.count = count;
        this.fav = fav;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public int getFav() {
        return fav;
    }

    /**
     * The only setter: fav is the one field that changes after a row is read.
     */
    public void setFav(int fav) {
        this.fav = fav;
    }

    public String getStartColor() {
        return startColor;
    }

    public String getEndColor() {
        return endColor;
    }
}
