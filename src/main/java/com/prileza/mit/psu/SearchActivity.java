/*
 * Lets the user pick a date range, either through start and end dialogs or through quick range
 * chips. It marks the chosen days on a calendar. When confirmed, it saves the range in preferences
 * and lists the heart-rate records inside it in a bottom dialog. startTime and endTime are
 * yyyy-MM-dd strings shared by every handler, and each change to them refreshes the labels and the
 * calendar marks. One Realm instance, opened in initData and closed in onDestroy, serves the
 * calendar query, the result queries and swipe-to-delete. The list can be re-sorted ascending or
 * descending without closing the dialog.
 */
package com.prileza.mit.psu;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.prileza.mit.psu.adapter.NewHistoryAdapter;
import com.prileza.mit.psu.adapter.TimeRangeSelectAdapter;
import com.prileza.mit.psu.bean.HeartRateEntity;
import com.haibin.calendarview.CalendarView;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import app.camera.state.AppUtils;
import app.camera.state.DialogHelper;
import app.camera.state.SpaceItemDecoration;
import app.camera.state.UserSettings;
import com.haibin.calendarview.Calendar;

import io.realm.Realm;
import io.realm.RealmResults;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

@SuppressLint("NonConstantResourceId")
public class SearchActivity extends BaseActivity {
    @BindView(R.id.rc_time_range)
    public RecyclerView rc_time_range;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.calendarView)
    public CalendarView calendarView;
    @BindView(R.id.tv_month)
    public TextView tv_month;
    @BindView(R.id.tv_start_time)
    public TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    public TextView tv_end_time;
    @BindView(R.id.tv_select_time)
    public TextView tv_select_time;
    @BindView(R.id.cl_need_vip)
    public ConstraintLayout cl_need_vip;

    public String startTime;
    public String endTime;

    /**
     * Matches the format of startTime and endTime. Several methods depend on it by splitting those
     * strings on "-" into year, month and day.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
    public final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5", Locale.CHINESE);
    public final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy\u5e74MM\u6708", Locale.CHINESE);
    /**
     * Stays null until initData runs, so every query and onDestroy rely on initData having run
     * first.
     */
    public Realm realm = null;
    /**
     * Kept as a field, so the sort order last chosen also applies when the results dialog is
     * opened again.
     */
    public Sort sortOrder =  Sort.ASCENDING;

    /**
     * Cleared in each dialog's bind so a fresh adapter is attached to that dialog's list. Later
     * sort changes in the same dialog reuse it through setItems.
     */
    public NewHistoryAdapter historyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initScreenView(iv_screen);
        // Must be opened before initCalendar, which queries records as soon as it runs.
        realm = Realm.getDefaultInstance();
        initCalendar();
        setupTimeRange();
    }

    /**
     * The latest query result, which is also the list given to the adapter. The delete handler
     * removes entries by adapter position from it, so both must hold the same results in the same
     * order.
     */
    public RealmResults<HeartRateEntity> searchResults;

    public final void initCalendar() {
        RealmQuery<HeartRateEntity> query = realm.where(HeartRateEntity.class);
        query.equalTo("isExample", false);
        // Sorting ascending makes element 0 the earliest real (non-example) record.
        query.sort("dateTime", Sort.ASCENDING);
        final RealmResults<HeartRateEntity> heartRateEntities = query.findAll();
        // A saved value of 0 means no range has been confirmed yet, and both ends then default to
        // today. Otherwise the saved millisecond values are formatted back to yyyy-MM-dd.
        if (PreferenceUtil.getLong("select_start_time",0) != 0){
            startTime = dateFormat.format(PreferenceUtil.getLong("select_start_time",0));
            endTime =  dateFormat.format(PreferenceUtil.getLong("select_end_time",0));
        }else {
            startTime = dateFormat.format(new Date());
            endTime = dateFormat.format(new Date());
        }
        updateTimeText();

        // The calendar starts at the earliest record, or at the selected start date if there is none
        String startDateStr;
        if(heartRateEntities!=null&&heartRateEntities.size()!=0&&heartRateEntities.get(0)!=null){
            long startDate = heartRateEntities.get(0).getDateTime();
            startDateStr = dateFormat.format(new Date(startDate));
        } else {
            startDateStr = startTime;
        }
        tv_month.setText(monthFormat.format(new Date()));
        // The yyyy-MM-dd string is split into year, month and day integers. These bound the
        // calendar from that day up to 2099-12-31.
        calendarView.setRange(Integer.parseInt(startDateStr.split("-")[0]), Integer.parseInt(startDateStr.split("-")[1]), Integer.parseInt(startDateStr.split("-")[2]), 2099, 12, 31);
        // Keeps the header label in step when the user scrolls the calendar to another month.
        calendarView.setOnMonthChangeListener((year, month) -> tv_month.setText(year + "\u5e74" + month + "\u6708"));
        updateCalendarSchemes();
    }

    @OnClick({R.id.cl_select_start_time, R.id.cl_select_end_time, R.id.tv_confirm, R.id.iv_back, R.id.tv_upgrade_now})
    public void onClick(View v) {
        // Drops quick repeated taps and taps that arrive while the activity is closing.
        if (BaseActivity.isFastClick()) return;
        if (isFinishing()) return;
        switch (v.getId()) {
            case R.id.cl_select_start_time:
                DialogHelper.showSelectTimeDialog(SearchActivity.this, 0, startTime, endTime, time -> {
                    // The callback can run after the dialog outlives the bound views. In that case
                    // it returns before touching them.
                    if (tv_start_time == null) return;
                    startTime = time;
                    updateTimeText();
                    updateCalendarSchemes();
                });
                break;
            case R.id.cl_select_end_time:
                DialogHelper.showSelectTimeDialog(SearchActivity.this, 1, startTime, endTime, time -> {
                    if (tv_start_time == null) return;
                    endTime = time;
                    updateTimeText();
                    updateCalendarSchemes();
                });
                break;
            case R.id.tv_confirm:
                showSearchResultDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_upgrade_now:
                DialogHelper.showUpgradeVipDialog(SearchActivity.this,"main");
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateTimeText() {
        tv_start_time.setText(startTime);
        tv_end_time.setText(endTime);
        String startTimeFormat = "";
        String endTimeFormat = "";
        try {
            // Converts both ends for the summary label. If parsing fails, the string that failed
            // and any after it stay empty. So a bad start gives "-", and a bad end gives the start
            // followed by "-".
            startTimeFormat = chineseDateFormat.format(dateFormat.parse(startTime));
            endTimeFormat = chineseDateFormat.format(dateFormat.parse(endTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tv_select_time.setText(startTimeFormat + "-" + endTimeFormat);
    }

    public final void showSearchResultDialog() {
        // The boundaries are saved before the dialog is built, because loadSearchResults reads
        // them back from preferences. initCalendar also restores them the next time the screen
        // opens.
        PreferenceUtil.put("select_start_time",AppUtils.getDayBoundaryMillis(true,startTime));
        PreferenceUtil.put("select_end_time",AppUtils.getDayBoundaryMillis(false,endTime));
        AnyLayer dialogBuilder = AnyLayer.with(SearchActivity.this);
        dialogBuilder.contentView(R.layout.dialog_search_result);
        // Back closes the results dialog, but outside touches do not.
        dialogBuilder.cancelableOnClickKeyBack(true);
        dialogBuilder.cancelableOnTouchOutside(false);
        dialogBuilder.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);
            }
        });
        // Runs for every new dialog. It resets the adapter, attaches the swipe menu to this
        // dialog's list, then runs the first query.
        dialogBuilder.bindData(dialogHolder -> {
            historyAdapter = null;
            setupResultList(dialogHolder);
            loadSearchResults(dialogHolder);
        });
        // Closes the dialog and also hides the soft keyboard.
        dialogBuilder.onClickToDismiss(R.id.iv_close, (dialogExtendHolder, view) -> KeyboardUtils.hideSoftInput(SearchActivity.this));
        dialogBuilder.onClick(R.id.tv_sequence, (dialogExtendHolder, view) -> {
            // Each sort button highlights itself, clears the other, and queries again with the new
            // order. The adapter already exists, so only its items are swapped.
            sortOrder = Sort.ASCENDING;
            TextView tv_sequence = dialogExtendHolder.getView(R.id.tv_sequence);
            TextView tv_reverse = dialogExtendHolder.getView(R.id.tv_reverse);
            tv_sequence.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_time_select_left));
            tv_sequence.setTextColor(ContextCompat.getColor(this,R.color.color_ffffff_100));
            tv_reverse.setBackground(null);
            tv_reverse.setTextColor(ContextCompat.getColor(this,R.color.color_ff4000));
            loadSearchResults(dialogExtendHolder);
            Log.e("dijasd", "getVisibility: " + dialogExtendHolder.getView(R.id.rvContent).getVisibility());
        });
        dialogBuilder.onClick(R.id.tv_reverse, (dialogExtendHolder, view) -> {
            sortOrder = Sort.DESCENDING;
            TextView tv_sequence = dialogExtendHolder.getView(R.id.tv_sequence);
            TextView tv_reverse = dialogExtendHolder.getView(R.id.tv_reverse);
            tv_sequence.setBackground(null);
            tv_sequence.setTextColor(ContextCompat.getColor(this,R.color.color_ff4000));
            tv_reverse.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_time_select_right));
            tv_reverse.setTextColor(ContextCompat.getColor(this,R.color.color_ffffff_100));
            loadSearchResults(dialogExtendHolder);
        });
        dialogBuilder.show();
    }

    public final void loadSearchResults(AnyLayer dialog) {
        SwipeRecyclerView recyclerView = dialog.getView(R.id.rvContent);
        TextView tvEmpty = dialog.getView(R.id.tvEmpty);
        Log.e("dijasd", "select_start_time: " + PreferenceUtil.getLong("select_start_time", 0));
        Log.e("dijasd", "select_end_time: " + PreferenceUtil.getLong("select_end_time",0));

        // With no saved start, every non-example record is listed. Otherwise the range runs from
        // the start (inclusive) to the end of the saved end's last second (23:59:59.999).
        if (PreferenceUtil.getLong("select_start_time", 0) == 0) {
            RealmQuery<HeartRateEntity> query = realm.where(HeartRateEntity.class);
            query.equalTo("isExample", false);
            query.sort("dateTime", sortOrder);
            searchResults = query.findAll();
        } else {
            RealmQuery<HeartRateEntity> query = realm.where(HeartRateEntity.class);
            query.greaterThanOrEqualTo("dateTime", PreferenceUtil.getLong("select_start_time",0));
            query.lessThan("dateTime", PreferenceUtil.getLong("select_end_time",0) + 1000);
            query.equalTo("isExample", false);
            query.sort("dateTime", sortOrder);
            searchResults = query.findAll();
        }

        Log.e("dijasd", "searchResults.size(): " + searchResults.size());
        // Shows the empty notice only when the query returns no records.
        if (searchResults.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
        if (historyAdapter == null) {
            // Tapping a row opens DetailActivity with that entity under "heartRateEntity". The
            // fast-click check stops a double tap from opening two screens.
            historyAdapter = new NewHistoryAdapter(this, searchResults, realm, entity -> {
                if (BaseActivity.isFastClick()) return;
                Intent intent = new Intent(this, DetailActivity.class);
                intent.putExtra("heartRateEntity", entity);
                startActivity(intent);
            });
            recyclerView.setAdapter(historyAdapter);
        } else {
            // Reuses the adapter already attached to this dialog's list.
            historyAdapter.setItems(searchResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume, so the upgrade overlay follows the current VIP state.
        cl_need_vip.setVisibility(UserSettings.isVipUser() ? View.GONE : View.VISIBLE);
    }

    public final void setupResultList(AnyLayer dialog) {
        SwipeRecyclerView recyclerView = dialog.getView(R.id.rvContent);
        TextView tvEmpty = dialog.getView(R.id.tvEmpty);
        // Swipe menu with a delete button
        recyclerView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            // The right menu holds a transparent spacer of width SizeUtils.dp2px(10.0F) followed by the
            // delete button of width SizeUtils.dp2px(50.0F). Both are full height.
            int width = SizeUtils.dp2px(50.0F);
            SwipeMenuItem emptyItem = new SwipeMenuItem(this);
            emptyItem.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            emptyItem.setWidth(SizeUtils.dp2px(10.0F));
            emptyItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            SwipeMenuItem deleteItem = new SwipeMenuItem(this);
            deleteItem.setBackgroundColor(getResources().getColor(R.color.bg_FF4000));
            deleteItem.setWidth(width);
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            deleteItem.setImage(R.mipmap.ic_delete_white);
            deleteItem.setBackground(R.drawable.shape_bg_orange_corner);
            rightMenu.addMenuItem(emptyItem);
            rightMenu.addMenuItem(deleteItem);
        });
        recyclerView.setOnItemMenuClickListener((menuBridge, position) -> {
            // Menu item 0 is the transparent gap; only the delete item deletes.
            if (menuBridge.getDirection() == SwipeRecyclerView.RIGHT_DIRECTION && menuBridge.getPosition() == 1) {
                // The row is deleted from Realm inside a transaction. Its index comes straight
                // from the adapter position, which matches searchResults because the adapter was
                // built from it. After the removal is notified, the empty notice is re-evaluated
                // against the new count.
                realm.executeTransaction(realm -> {
                    searchResults.deleteFromRealm(position);
                    historyAdapter.notifyItemRemoved(position);
                    tvEmpty.setVisibility(historyAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                });
            }
        });
        // Adds the shared spacing decoration to each new dialog's list.
        recyclerView.addItemDecoration(SpaceItemDecoration.getInstance());
    }

    public final void setupTimeRange() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SearchActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A chip sets the end to today and asks AppUtils for a start offset from it by the chip's
        // index. It then refreshes the labels and the calendar.
        TimeRangeSelectAdapter timeRangeSelectAdapter = new TimeRangeSelectAdapter(SearchActivity.this, rangeIndex -> {
            endTime = dateFormat.format(new Date());
            startTime = AppUtils.getDateWithOffset(endTime, rangeIndex);
            updateTimeText();
            updateCalendarSchemes();
        });
        rc_time_range.setLayoutManager(linearLayoutManager);
        rc_time_range.setAdapter(timeRangeSelectAdapter);
    }

    /**
     * Rebuilds every calendar mark for the days between startTime and endTime. Each day is keyed
     * by its record's toString, and the same colour is used throughout.
     */
    public void updateCalendarSchemes() {
        Map<String, Calendar> schemes = new HashMap<>();
        List<String> recordDates = AppUtils.getDateRange(startTime, endTime);
        if (recordDates.size() != 0) {
            for (int i = 0; i < recordDates.size(); i++) {
                String date = recordDates.get(i);
                int year = Integer.parseInt(date.split("-")[0]);
                int month = Integer.parseInt(date.split("-")[1]);
                int day = Integer.parseInt(date.split("-")[2]);
                int color = 0xFF00B966;
                // The tag marks where a day sits in the range. A single day gets "00". Otherwise
                // the first day gets "0", the last gets "2" and the rest get "1", so a three-day
                // range is tagged 0, 1, 2.
                if (recordDates.size() == 1) {
                    schemes.put(AppUtils.buildRecord(year, month, day, color, "00").toString(), AppUtils.buildRecord(year, month, day, color, "00"));
                } else {
                    if (i == 0) {
                        schemes.put(AppUtils.buildRecord(year, month, day, color, "0").toString(), AppUtils.buildRecord(year, month, day, color, "0"));
                    } else if (i == recordDates.size() - 1) {
                        schemes.put(AppUtils.buildRecord(year, month, day, color, "2").toString(), AppUtils.buildRecord(year, month, day, color, "2"));
                    } else {
                        schemes.put(AppUtils.buildRecord(year, month, day, color, "1").toString(), AppUtils.buildRecord(year, month, day, color, "1"));
                    }
                }
            }
        }
        // Replaces all earlier marks. An empty date list clears the calendar.
        calendarView.setSchemeDate(schemes);
    }
}
