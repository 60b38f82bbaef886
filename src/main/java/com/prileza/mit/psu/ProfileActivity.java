/*
 * Shows and edits the user's sex, age, weight and height, which are read from and written back to
 * UserSettings. initData fills the four labels when the screen opens. Card clicks go through
 * onClick, which sets pickerType before opening one shared picker dialog; that dialog's bind step
 * and its confirm button both branch on pickerType. A picker position p stands for the value p +
 * 1, and confirming writes that value to the setting and its label. The sex dialog keeps the
 * choice in the sex field until Sure stores it as code 1 or 2.
 */
package com.prileza.mit.psu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.prileza.mit.psu.view.BitmapScrollPicker;

import app.ui.PickerValueListener;
import app.camera.state.UserSettings;

import java.util.concurrent.CopyOnWriteArrayList;

import per.goweii.anylayer.AnyLayer;

public class ProfileActivity extends BaseActivity {
    @BindView(R.id.tvSex)
    public TextView tvSex;
    @BindView(R.id.tvAge)
    public TextView tvAge;
    @BindView(R.id.tvWeight)
    public TextView tvWeight;
    @BindView(R.id.tvHeight)
    public TextView tvHeight;
    public BitmapScrollPicker picker;
    /**
     * Starts at -1. After initData it holds the last positive value among age, weight and height,
     * checked in that order. Each confirmed picker choice then overwrites it.
     */
    public int selectedValue = -1;
    // 1: age, 2: weight, 3: height
    public int pickerType = 1;
    public ConstraintLayout clMale;
    public ConstraintLayout clFemale;
    public ImageView ivMaleSelect;
    public ImageView ivFemaleSelect;

    /**
     * Set as "male" or "female" when the sex dialog binds with a stored code of 1 or 2, or when an
     * option is tapped. For any other code the value from earlier stays in place.
     */
    public String sex;

    // Used by the picker's selection listener
    public static int setSelectedValue(ProfileActivity activity, int selectedValue) {
        // Stores the value on the given activity and returns it unchanged.
        activity.selectedValue = selectedValue;
        return selectedValue;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Codes other than 1 and 2 leave the label text that the layout gives it.
        switch (UserSettings.getSex()) {
            case 1:
                tvSex.setText(R.string.male);
                break;
            case 2:
                tvSex.setText(R.string.female);
                break;
        }
        if (UserSettings.getAge() > 0) {
            selectedValue = UserSettings.getAge();
        }
        // The label shows the stored number even when it is 0. For example, an age of 30 becomes
        // "30" followed by the age_unit string.
        tvAge.setText(String.format("%s%s", UserSettings.getAge(), getString(R.string.age_unit)));

        if (UserSettings.getWeight() > 0) {
            selectedValue = UserSettings.getWeight();
        }
        tvWeight.setText(String.format("%s%s", UserSettings.getWeight(), getString(R.string.kg)));

        if (UserSettings.getHeight() > 0) {
            selectedValue = UserSettings.getHeight();
        }
        tvHeight.setText(String.format("%s%s", UserSettings.getHeight(), getString(R.string.cm)));
    }

    @OnClick({R.id.cardSex, R.id.cardAge, R.id.cardWeight, R.id.cardHeight, R.id.ivPageBack})
    public void onClick(View view) {
        // pickerType must be set before the dialog opens, because its bindData and confirm
        // handlers read the field rather than a parameter.
        switch (view.getId()) {
            case R.id.cardSex:
                showSexDialog();
                break;
            case R.id.cardAge:
                pickerType = 1;
                showAgeWeightHeightDialog();
                break;
            case R.id.cardWeight:
                pickerType = 2;
                showAgeWeightHeightDialog();
                break;
            case R.id.cardHeight:
                pickerType = 3;
                showAgeWeightHeightDialog();
                break;
            case R.id.ivPageBack:
                finish();
        }
    }

    /**
     * Puts both options back to full opacity and hides both check marks. Callers then dim the
     * other option and show the chosen mark. It uses the dialog views assigned in showSexDialog's
     * bindData, so it must only run after that bind.
     */
    public final void resetSexSelection() {
        clMale.setAlpha(1.0f);
        clFemale.setAlpha(1.0f);
        ivMaleSelect.setVisibility(View.GONE);
        ivFemaleSelect.setVisibility(View.GONE);
    }

    /**
     * Fills the picker with count copies of one bitmap whose colour depends on pickerType,
     * decoding the resource once per entry. It then selects the stored value minus one. For
     * example, a stored weight of 60 selects position 59, which the confirm handler turns back
     * into 60.
     */
    public final void setupPicker(int count, BitmapScrollPicker picker) {
        CopyOnWriteArrayList<Bitmap> list = new CopyOnWriteArrayList<>();
        for (int i = 0; i < count; i++) {
            switch (pickerType) {
                case 1:
                    list.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_blue));
                    break;
                case 2:
                    list.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_pink));
                    break;
                case 3:
                    list.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_purple));
                    break;
            }
        }
        picker.setData(list);
        switch (pickerType) {
            case 1:
                picker.setSelectedPosition(UserSettings.getAge() - 1);
                break;
            case 2:
                picker.setSelectedPosition(UserSettings.getWeight() - 1);
                break;
            case 3:
                picker.setSelectedPosition(UserSettings.getHeight() - 1);
                break;
        }
    }

    public final void showAgeWeightHeightDialog() {
        AnyLayer dialogBuilder = AnyLayer.with(this);
        dialogBuilder.contentView(R.layout.dialog_age_weight_height);
        // Outside taps do not close the dialog. Only ivPageBack or confirming with ivSure
        // dismisses it.
        dialogBuilder.cancelableOnTouchOutside(false);
        dialogBuilder.backgroundBlurPercent(0.05f);
        dialogBuilder.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        dialogBuilder.bindData(dialogExtendHolder -> {
            TextView tvDialogType = dialogExtendHolder.getView(R.id.tvDialogType);
            TextView tvValue = dialogExtendHolder.getView(R.id.tvValue);
            TextView tvUnit = dialogExtendHolder.getView(R.id.tvUnit);
            ImageView viewMiddle = dialogExtendHolder.getView(R.id.viewMiddle);
            // Stored in the field so the ivSure handler reads the same picker this bind
            // configured.
            picker = dialogExtendHolder.getView(R.id.scrollPicker);
            switch (pickerType) {
                case 1:
                    tvValue.setTextColor(ContextCompat.getColor(this, R.color.tv_009EFD));
                    tvUnit.setTextColor(ContextCompat.getColor(this, R.color.tv_009EFD));
                    tvDialogType.setText(R.string.age);
                    tvDialogType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_age, 0, 0, 0);
                    viewMiddle.setImageResource(R.mipmap.ic_age_divider);
                    // 120 entries give positions 0 to 119, so ages 1 to 120. Weight uses 500
                    // entries (1 to 500) and height 300 entries (1 to 300).
                    setupPicker(120, picker);
                    tvUnit.setText(R.string.age_unit);
                    tvValue.setText(String.valueOf(UserSettings.getAge()));
                    break;
                case 2:
                    tvValue.setTextColor(ContextCompat.getColor(this, R.color.tv_FF878C));
                    tvUnit.setTextColor(ContextCompat.getColor(this, R.color.tv_FF878C));
                    tvDialogType.setText(R.string.weight);
                    tvDialogType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_weight, 0, 0, 0);
                    viewMiddle.setImageResource(R.mipmap.ic_weight_divider);
                    setupPicker(500, picker);
                    tvUnit.setText(R.string.kg);
                    tvValue.setText(String.valueOf(UserSettings.getWeight()));
                    break;
                case 3:
                    tvValue.setTextColor(ContextCompat.getColor(this, R.color.tv_9716FF));
                    tvUnit.setTextColor(ContextCompat.getColor(this, R.color.tv_9716FF));
                    tvDialogType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_height, 0, 0, 0);
                    tvDialogType.setText(R.string.height);
                    viewMiddle.setImageResource(R.mipmap.ic_height_divider);
                    setupPicker(300, picker);
                    tvUnit.setText(R.string.cm);
                    tvValue.setText(String.valueOf(UserSettings.getHeight()));
                    break;
            }
            picker.setOnSelectedListener(new PickerValueListener(this, tvValue));
        });
        dialogBuilder.onClick(R.id.ivSure, (dialogHolder, view) -> {
            switch (pickerType) {
                case 1:
                    // Undoes the offset used in setupPicker. For example, position 29 saves and
                    // shows 30.
                    selectedValue = picker.getSelectedPosition() + 1;
                    UserSettings.setAge(selectedValue);
                    tvAge.setText(String.format("%s%s", selectedValue, getString(R.string.age_unit)));
                    break;
                case 2:
                    selectedValue = picker.getSelectedPosition() + 1;
                    UserSettings.setWeight(selectedValue);
                    tvWeight.setText(String.format("%s%s", selectedValue, getString(R.string.kg)));
                    break;
                case 3:
                    selectedValue = picker.getSelectedPosition() + 1;
                    UserSettings.setHeight(selectedValue);
                    tvHeight.setText(String.format("%s%s", selectedValue, getString(R.string.cm)));
                    break;
            }
            dialogHolder.dismiss();
        });
        // Closes the dialog without writing any setting.
        dialogBuilder.onClickToDismiss(R.id.ivPageBack);
        dialogBuilder.show();
    }

    public void showSexDialog() {
        AnyLayer dialogBuilder = AnyLayer.with(this);
        dialogBuilder.contentView(R.layout.dialog_sex);
        dialogBuilder.backgroundBlurPercent(0.05f);
        dialogBuilder.cancelableOnTouchOutside(false);
        dialogBuilder.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        dialogBuilder.bindData(dialogHolder -> {
            // These fields point at views inside the dialog that is open now. resetSexSelection
            // and the click handlers below use them, so they are only valid after this bind.
            clMale = dialogHolder.getView(R.id.clMale);
            ivMaleSelect = dialogHolder.getView(R.id.ivMaleSelect);
            clFemale = dialogHolder.getView(R.id.clFemale);
            ivFemaleSelect = dialogHolder.getView(R.id.ivFemaleSelect);
            // Marks the stored choice as selected by dimming the other option to 0.4 alpha and
            // showing its check mark.
            switch (UserSettings.getSex()) {
                case 1:
                    sex = "male";
                    resetSexSelection();
                    clFemale.setAlpha(0.4f);
                    ivMaleSelect.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    sex = "female";
                    resetSexSelection();
                    clMale.setAlpha(0.4f);
                    ivFemaleSelect.setVisibility(View.VISIBLE);
                    break;
            }
        });
        // Tapping an option only changes the selection shown in the dialog and the sex field.
        // Nothing is saved until ivSure is tapped.
        dialogBuilder.onClick(R.id.clMale, (dialogHolder, view) -> {
            resetSexSelection();
            sex = "male";
            clFemale.setAlpha(0.4f);
            ivMaleSelect.setVisibility(View.VISIBLE);
        });
        dialogBuilder.onClick(R.id.clFemale, (dialogHolder, view) -> {
            resetSexSelection();
            sex = "female";
            clMale.setAlpha(0.4f);
            ivFemaleSelect.setVisibility(View.VISIBLE);
        });
        dialogBuilder.onClickToDismiss(R.id.ivDismiss);
        dialogBuilder.onClick(R.id.ivSure, (dialogHolder, view) -> {
            // Maps the choice back to the stored codes: "male" becomes 1 and anything else, no
            // choice included, becomes 2.
            tvSex.setText("male".equals(sex) ? R.string.male : R.string.female);
            UserSettings.setSex("male".equals(sex) ? 1 : 2);
            dialogHolder.dismiss();
        });
        dialogBuilder.show();
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }
}
