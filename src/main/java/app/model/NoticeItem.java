/*
 * Holds a notice with a title, a key, a read flag and an integer status, and bases identity on the
 * key alone. equals compares keys through equalsNullSafe, and hashCode hashes only the key, so the
 * two agree.
 */
package app.model;

import com.blankj.utilcode.util.StringUtils;

public class NoticeItem {

    /**
     * Starts false, so the two-argument constructor gives an unread item with status 0.
     */
    public boolean read = false;
    public String title;
    public String key;
    public int status;

    public NoticeItem(String title, String key) {
        super();
        this.title = title;
        this.key = key;
    }

    public NoticeItem(String title, String key, boolean read, int status) {
        super();
        this.title = title;
        this.key = key;
        this.read = read;
        this.status = status;
    }

    /**
     * Matches when StringUtils.isEmpty holds for both, or when it fails for a and a equals b.
     */
    public final boolean equalsNullSafe(String a, String b) {
        return (StringUtils.isEmpty(a) && StringUtils.isEmpty(b))
                ||
                (!StringUtils.isEmpty(a) && a.equals(b));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            // 输入对象为空
            return false;
        }
        if (obj instanceof NoticeItem) {
            NoticeItem bean = (NoticeItem) obj;
            // Title, read and status are ignored here, so two items with one key but different
            // titles are equal.
            return equalsNullSafe(this.key, bean.key);
        }
        return false;
    }


    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null key adds 0, so the result is 31; any other key gives 31 plus its hash.
        result = prime * result + ((this.key == null) ? 0 : this.key.hashCode());
        return result;
    }
}
