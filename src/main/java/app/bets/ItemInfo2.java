/*
 * Plain holder for a title, label, timestamp, count and level written through setters; the numbers
 * start at 0 and the two strings at null until set.
 */
package app.bets;

public class ItemInfo2 {
    String title, label;
    long timestamp=0;
    int count=0, level=0;

    public int getCount() {
        return this.count;
    }

    public int getLevel() {
        return this.level;
    }

    public String getTitle() {
        return this.title;
    }

    public String getLabel() {
        return this.label;
    }

    public void setCount(int count) {
        this.count = count;
    }
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
