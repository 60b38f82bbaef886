/*
 * Shows the stored heart-rate records, newest first, in a swipeable list with an empty-state
 * label, a filter link and a monthly report link. initData opens a Realm instance that stays open
 * until onDestroy closes it, sets up the recycler view and loads the records. onResume reloads
 * them, so changes made in other screens show up here. Swiping a row reveals a delete button that
 * removes the record in a Realm transaction and updates the list and the empty state.
 */
package com.prileza.mit.psu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.prileza.mit.psu.adapter.NewHistoryAdapter;
import com.prileza.mit.psu.bean.HeartRateEntity;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.camera.state.DialogHelper;
import app.camera.state.SpaceItemDecoration;
import app.camera.state.UserSettings;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.Calendar;

@SuppressLint("NonConstantResourceId")
public class NewHistoryActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_filter)
    public TextView tv_filter;
    @BindView(R.id.tv_month)
    public TextView tv_month;
    @BindView(R.id.tv_see_month_report)
    public TextView tv_see_month_report;
    @BindView(R.id.tv_empty)
    public TextView tv_empty;
    @BindView(R.id.rvContent)
    public SwipeRecyclerView rvContent;

    /**
     * Opened in initData and closed in onDestroy. heartRates and the adapter read through it, so
     * it must stay open while they are in use.
     */
    public Realm realm;
    public NewHistoryAdapter adapter;
    /**
     * Results sorted by dateTime, descending. Adapter positions index into this list, and the
     * delete listener relies on that.
     */
    public RealmResults<HeartRateEntity> heartRates;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_history;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the Realm makes heartRates and any entities read from it unusable, so this must
        // be the last use of them.
        realm.close();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initScreenView(iv_screen);

        // Shows the previous month as a number without a leading zero. In March the label reads
        // "2", and in January the calendar rolls back to December, giving "12".
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        tv_month.setText(TimeUtils.date2String(calendar.getTime(), "M"));

        // Must be opened before loadHeartRates, which queries it.
        realm = Realm.getDefaultInstance();
        initRecyclerView();
        loadHeartRates();
    }

    /**
     * Items are added to the right menu in this order: a transparent gap, then the delete item with
     * the delete icon and the orange background.
     */
    public final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        // The delete button is 50dp wide, and a 10dp transparent item sits before it as a gap.
        int width = SizeUtils.dp2px(50.0F);
        SwipeMenuItem emptyItem = new SwipeMenuItem(NewHistoryActivity.this)
                .setBackgroundColor(getResources().getColor(android.R.color.transparent))
                .setWidth(SizeUtils.dp2px(10.0F))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        SwipeMenuItem deleteItem = new SwipeMenuItem(NewHistoryActivity.this)
                .setBackgroundColor(getResources().getColor(R.color.bg_FF4000))
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setImage(R.mipmap.ic_delete_white)
                .setBackground(R.drawable.shape_bg_orange_corner);
        rightMenu.addMenuItem(emptyItem);
        rightMenu.addMenuItem(deleteItem);
    };
    public final OnItemMenuClickListener onItemMenuClickListener = (menuBridge, position) -> {
        // Menu item 0 is the transparent gap; only the delete item deletes.
        if (menuBridge.getDirection() == SwipeRecyclerView.RIGHT_DIRECTION && menuBridge.getPosition() == 1) {
            // Realm writes need a transaction. The position comes from the adapter, which was
            // built from heartRates, so it indexes the same record.
            realm.executeTransaction(realm -> {
                heartRates.deleteFromRealm(position);
                adapter.notifyItemRemoved(position);
                // Once the last row is gone, the screen matches what loadHeartRates shows for no
                // records: the empty label is visible and the filter is hidden.
                if (adapter.getItemCount() == 0) {
                    tv_empty.setVisibility(View.VISIBLE);
                    tv_filter.setVisibility(View.GONE);
                }
            });
        }
    };

    public final void initRecyclerView() {
        rvContent.setSwipeMenuCreator(swipeMenuCreator);
        rvContent.setOnItemMenuClickListener(onItemMenuClickListener);
        rvContent.addItemDecoration(SpaceItemDecoration.getInstance());
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll movement hides the soft keyboard. The idle branch does nothing.
                if (rvContent.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    //now vertical is not scrolling.
                } else {
                    //now is scrolling vertical
                    KeyboardUtils.hideSoftInput(NewHistoryActivity.this);
                }
            }
        });

    }

    @OnClick({R.id.iv_back,
            R.id.tv_filter,
            R.id.tv_see_month_report})
    public void onClick(View view) {
        // Ignores a click when BaseActivity.isFastClick reports it as coming too soon after an
        // earlier one.
        if (BaseActivity.isFastClick()) {
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_filter:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.tv_see_month_report:
                // Users who are not VIP get the upgrade dialog instead of the report screen.
                if (UserSettings.isVipUser()) {
                    Intent intent1 = new Intent(this, MonthReportActivity.class);
                    startActivity(intent1);
                } else {
                    DialogHelper.showUpgradeVipDialog(this, "main");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so VIP status gained elsewhere removes the link's drawables as
        // soon as the screen returns.
        if (UserSettings.isVipUser()) {
            tv_see_month_report.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        // Reloads on each resume, so records added or changed in other activities appear in the
        // list.
        loadHeartRates();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    public final void loadHeartRates() {
        RealmQuery<HeartRateEntity> query = realm.where(HeartRateEntity.class);
        query.sort("dateTime", Sort.DESCENDING);
        heartRates = query.findAll();

        // A separate query counts example records. If there is even one, the filter link stays
        // hidden even when other records exist.
        RealmQuery<HeartRateEntity> exampleQuery = realm.where(HeartRateEntity.class);
        exampleQuery.equalTo("isExample", true);
        RealmResults<HeartRateEntity> exampleRates = exampleQuery.findAll();
        // The filter is offered only when there are records and none of them are examples
        if (heartRates == null || heartRates.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            tv_filter.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.GONE);
            if (exampleRates == null || exampleRates.size() == 0) {
                tv_filter.setVisibility(View.VISIBLE);
            } else {
                tv_filter.setVisibility(View.GONE);
            }
        }
        // The adapter is created only once. Later loads pass the new results to setItems, so the
        // same adapter and item click handler are reused.
        if (adapter == null) {
            adapter = new NewHistoryAdapter(this, heartRates, realm, heartRateEntity -> {
                if (BaseActivity.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(NewHistoryActivity.this, DetailActivity.class);
                // putExtra with an object needs HeartRateEntity to be Serializable or Parcelable;
                // DetailActivity reads it back under the "heartRateEntity" key.
                intent.putExtra("heartRateEntity", heartRateEntity);
                startActivity(intent);
            });
            rvContent.setAdapter(adapter);
        } else {
            adapter.setItems(heartRates);
        }
    }
}
