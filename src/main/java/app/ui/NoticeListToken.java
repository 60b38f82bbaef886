/*
 * Subclassing TypeToken fixes the generic type List<NoticeItem> so Gson can parse JSON arrays into
 * notice items.
 */
package app.ui;

import com.prileza.mit.psu.NewNoticeActivity;
import com.google.gson.reflect.TypeToken;

import app.model.NoticeItem;

import java.util.List;

public class NoticeListToken extends TypeToken<List<NoticeItem>> {
    public NoticeListToken(NewNoticeActivity activity) {
    }
}
