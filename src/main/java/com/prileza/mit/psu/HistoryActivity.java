/*
 * Shows stored heart-rate records by day. initData opens a Realm instance, marks every day that
 * has a record on the calendar, and loads the current day's records; selecting a day or tapping
 * the today button reloads the list through queryRecords. The latest query result is held in
 * results and shared with the swipe menu, which deletes one record, while the delete button's
 * dialog wipes all records and all calendar marks. The Realm instance lives from initData until
 * onDestroy closes it.
 */
package com.prileza.mit.psu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prileza.mit.psu.adapter.HistoryAdapter;
import com.prileza.mit.psu.bean.HeartRateEntity;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.haibin.calendarview.Calendar;

import io.realm.Realm;
import io.realm.RealmResults;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.HashMap;
import java.util.Map;

import per.goweii.anylayer.AnyLayer;

@SuppressLint("NonConstantResourceId")
public class HistoryActivity extends BaseActivity implements HistoryAdapter.OnItemClickListener {
    @BindView(R.id.calendarView)
    public CalendarView calendarView;
    @BindView(R.id.ivDelete)
    public ImageView ivDelete;
    @BindView(R.id.rvContent)
    public SwipeRecyclerView rvContent;
    @BindView(R.id.calendarLayout)
    public CalendarLayout calendarLayout;
    @BindView(R.id.tvCurrentDate)
    public TextView tvCurrentDate;
    @BindView(R.id.tvToday)
    public TextView tvToday;
    @BindView(R.id.lnEmpty)
    public LinearLayout lnEmpty;
    @BindView(R.id.tvClickMeasure)
    public TextView tvClickMeasure;

    /**
     * Set by a month change, so the next selection callback only clears it instead of calling
     * calendarLayout.shrink().
     */
    public boolean monthChanged;
    /**
     * Opened in initData and closed in onDestroy; every query and delete in this class uses it, so
     * none may run outside that span.
     */
    public Realm realm;
    /**
     * Recreated on each non-empty query; it keeps pointing at the previous adapter when a query
     * finds nothing.
     */
    public HistoryAdapter adapter;
    /**
     * Live result of the latest queryRecords call; the swipe delete indexes into it by adapter
     * position.
     */
    public RealmResults<HeartRateEntity> results;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        realm = Realm.getDefaultInstance();

        tvCurrentDate.setText(String.format("%s.%s", calendarView.getCurYear(), calendarView.getCurMonth()));
        rvContent.setSwipeMenuCreator(swipeMenuCreator);
        rvContent.setOnItemMenuClickListener(menuClickListener);
        rvContent.addItemDecoration(new SpacingItemDecoration());
        // Keyed by the Calendar's string form, so several records on the same day collapse into
        // one mark.
        Map<String, Calendar> map = new HashMap<>();
        RealmResults<HeartRateEntity> heartRateEntities = realm.where(HeartRateEntity.class).findAll();
        for (HeartRateEntity heartRateEntity : heartRateEntities) {
            if (heartRateEntity != null) {
                // Year, month and day are formatted separately from the record's millisecond
                // timestamp and parsed back to ints for the calendar.
                String year = TimeUtils.millis2String(heartRateEntity.getDateTime(), "yyyy");
                String month = TimeUtils.millis2String(heartRateEntity.getDateTime(), "MM");
                String day = TimeUtils.millis2String(heartRateEntity.getDateTime(), "dd");
                map.put(newCalendarDay(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day)).toString(),
                        newCalendarDay(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day)));
            }
        }

        calendarView.setSchemeDate(map);

        // A month change updates the header and raises monthChanged for the selection callback
        // below.
        calendarView.setOnMonthChangeListener((year, month) -> {
            tvCurrentDate.setText(String.format("%s.%s", year, month));
            monthChanged = true;
        });

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendarDay, boolean isClick) {
                if (!calendarDay.isCurrentDay()) {
                    tvToday.setVisibility(View.VISIBLE);
                } else {
                    tvToday.setVisibility(View.GONE);
                }

                // Builds the key in year.MM.dd form, which must match the stored date field
                // exactly for queryRecords to find anything; month 3 and day 7 become "03" and
                // "07".
                String selectDate = String.format("%s.%s.%s", calendarDay.getYear(),
                        String.format("%02d", calendarDay.getMonth()), String.format("%02d", calendarDay.getDay()));
                queryRecords(selectDate);

                // After a month change only the flag is cleared, so the layout keeps its current
                // state; any other selection collapses it with shrink.
                if (monthChanged) {
                    monthChanged = false;
                } else {
                    calendarLayout.shrink();
                }
                // The measure shortcut is offered only when today is selected, the inverse of the
                // tvToday rule above.
                tvClickMeasure.setVisibility(calendarDay.isCurrentDay() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendarDay) {

            }
        });

        // Loads today's records at start, using the same padded date form as the selection
        // callback.
        queryRecords(String.format("%s.%s.%s", calendarView.getCurYear(), String.format("%02d", calendarView.getCurMonth()), String.format("%02d", calendarView.getCurDay())));
    }

    @OnClick({R.id.ivPageBack, R.id.tvToday, R.id.tvClickMeasure, R.id.ivDelete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.tvToday:
                // Reloads today's records explicitly after scrolling the calendar back to the
                // current day.
                calendarView.scrollToCurrent();
                queryRecords(String.format("%s.%s.%s", calendarView.getCurYear(), String.format("%02d", calendarView.getCurMonth()), String.format("%02d", calendarView.getCurDay())));
                break;
            case R.id.tvClickMeasure:
                // Finishes with RESULT_OK so the activity that started this one can react to the
                // request to measure.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ivDelete:
                showDeleteDialog();
                break;
        }
    }

    /**
     * Builds a day for the scheme map with the given date and a one-space scheme text.
     */
    public final Calendar newCalendarDay(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(" ");
        return calendar;
    }

    /**
     * 查询数据库记录
     */
    public final void queryRecords(String date) {
        // Filters on the exact date string and orders the day's records newest first by dateTime.
        RealmQuery<HeartRateEntity> realmQuery = realm.where(HeartRateEntity.class);
        realmQuery.sort("dateTime", Sort.DESCENDING);
        realmQuery.equalTo("date", date);

        results = realmQuery.findAll();
        // An empty day shows the empty view and hides the list without touching the adapter.
        if (results.size() == 0) {
            lnEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
        } else {
            lnEmpty.setVisibility(View.GONE);
            rvContent.setVisibility(View.VISIBLE);
            adapter = new HistoryAdapter(this, results, this);
            rvContent.setAdapter(adapter);
        }
    }

    @Override
    public void onItemClick(HeartRateEntity heartRateEntity) {
        // Ignores the tap when DetailActivity is already on top, so quick repeated taps do not
        // stack copies of it.
        if (ActivityUtils.getTopActivity() instanceof DetailActivity) {
            return;
        }

        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("heartRateEntity", heartRateEntity);
        startActivity(intent);
    }

    /**
     * Builds a dialog whose cancel button just dismisses it and whose delete button removes every
     * stored record on all days, not only the selected one.
     */
    public final void showDeleteDialog() {
        AnyLayer dialogBuilder = AnyLayer.with(this);
        dialogBuilder.contentView(R.layout.dialog_delete);
        dialogBuilder.backgroundColorInt(ContextCompat.getColor(HistoryActivity.this, R.color.bg_90000));
        dialogBuilder.onClickToDismiss(R.id.tvCancel);
        dialogBuilder.onClick(R.id.tvDelete, (dialog, view) -> {
            RealmResults<HeartRateEntity> allRecords = realm.where(HeartRateEntity.class).findAll();
            // The deletion runs in a write transaction; afterwards the list is hidden and all
            // calendar marks are cleared, since no record is left.
            realm.executeTransaction(realm -> allRecords.deleteAllFromRealm());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            lnEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            calendarView.clearSchemeDate();
            dialog.dismiss();
        });
        dialogBuilder.show();
    }

    /**
     * 侧滑菜单
     */
    public SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        // The transparent item built with SizeUtils.dp2px(10) comes before the delete item and leaves a gap
        // between the row and the delete button. Both items fill the row height.
        int width = SizeUtils.dp2px(80);

        SwipeMenuItem emptyItem = new SwipeMenuItem(this)
                .setBackgroundColor(getResources().getColor(android.R.color.transparent))
                .setWidth(SizeUtils.dp2px(10))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // The 80dp delete item is the second right-menu item, index 1, which is the index
        // menuClickListener checks.
        SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                .setBackgroundColor(getResources().getColor(R.color.bg_FF4000))
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setText(R.string.delete)
                .setTextSize(20)
                .setTextColor(Color.WHITE)
                .setBackground(R.drawable.shape_bg_orange_corner);

        // Order matters: the gap must be added first so it sits at index 0 and the delete item at
        // index 1.
        rightMenu.addMenuItem(emptyItem);
        rightMenu.addMenuItem(deleteItem);
    };

    public OnItemMenuClickListener menuClickListener = (menuBridge, adapterPosition) -> {
        int direction = menuBridge.getDirection();
        // adapterPosition indexes results, the same list the adapter shows, so the removal and
        // notifyItemRemoved refer to the same record. Menu item 0 is the transparent gap.
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION && menuBridge.getPosition() == 1) {
            // deleteFromRealm on RealmResults requires a write transaction, so the removal and the
            // UI updates run inside one.
            realm.executeTransaction(realm -> {
                results.deleteFromRealm(adapterPosition);
                adapter.notifyItemRemoved(adapterPosition);
                // When the last record of the day is removed, the empty view is shown and
                // the selected day's mark is removed.
                if (adapter.getItemCount() == 0) {
                    lnEmpty.setVisibility(View.VISIBLE);
                    rvContent.setVisibility(View.GONE);
                    calendarView.removeSchemeDate(calendarView.getSelectedCalendar());
                }
            });
        }
    };

    /**
     * 条目底部间距
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Every item, the last one included, gets a 20dp gap below it.
            outRect.bottom = SizeUtils.dp2px(20);
        }
    }
}
