/*
 * Paints each cell of a month grid: the day number, plus a bar behind it when the day has a
 * non-empty mark. All painting happens in onDrawText, while the scheme and selection hooks draw
 * nothing themselves. For a marked cell it first draws a rounded bar, then may square off one half
 * or the whole bar. The choice depends on the mark text and on whether the day is a Sunday, a
 * Saturday, or the first or last day of its month. The static helpers convert dp to pixels and
 * give the month length used for the last-day check.
 */
package com.prileza.mit.psu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.haibin.calendarview.MonthView;

import com.blankj.utilcode.util.SizeUtils;

import com.haibin.calendarview.Calendar;

/**
 * Month cell renderer. Cells with a non-empty mark from calendar.getScheme() get a red bar. Each mark
 * draws a rounded rect plus a square half, so neighbouring marked cells join and only the ends
 * stay round.
 */
public class SingleMonthView extends MonthView {

    public Paint strokePaint = new Paint();
    public Paint fillPaint = new Paint();
    public Paint borderPaint = new Paint();
    public Paint dashPaint = new Paint();
    /**
     * Both flags are recomputed at the start of every onDrawText call, so they describe only the
     * most recently drawn cell.
     */
    public boolean isFirstDay = false;
    public boolean isLastDay = false;

    public SingleMonthView(Context context) {
        super(context);

        // 使用软件渲染
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        // The second call keeps the software layer and sets mSchemePaint as the layer paint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);

        // 初始化空心画笔
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(mSchemePaint.getColor());
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dpToPx(context, 2));

        // 初始化边框画笔
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#ffffff"));
        borderPaint.setStrokeWidth(dpToPx(context, 3));

        // 初始化虚线画笔
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        // The pattern draws 14 px, skips 6 px, and starts at phase 0.
        PathEffect effects = new DashPathEffect(new float[]{14, 6}, 0);
        dashPaint.setPathEffect(effects);
        dashPaint.setStrokeWidth(dpToPx(context, 2));
        dashPaint.setColor(Color.parseColor("#ffffff"));

        // 初始化实心画笔
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(1);

    }


    @Override
    public void onPreviewHook() {
        // Sets the selected-day text size to 17 dp, converted through dpToPx.
        mSelectTextPaint.setTextSize(dpToPx(getContext(), 17));

    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y,
                                  boolean hasScheme) {
        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                           boolean isSelected) {
        // 日期文字基线上移 1dp
        int n = dpToPx(getContext(), 1);
        // Baseline sits 1dp above mTextBaseLine + y.
        float baselineY = mTextBaseLine + y - n;

        // This is the horizontal centre of the cell and is passed as the x position of the day
        // number.
        int cx = x + mItemWidth / 2;


        String id = calendar.getScheme();
        isFirstDay = (calendar.getDay() == 1);
        // True when the day equals the month length, for example day 29 of February in a leap
        // year.
        isLastDay = (daysInMonth(calendar.getYear(), calendar.getMonth()) == calendar.getDay());


        //如果此日期有标记，则绘制背景
        if (!TextUtils.isEmpty(id)) {
            //绘制背景 根据不同情况，绘制不同类型的圆角长方形
            mSchemeTextPaint.setColor(Color.parseColor("#F72D4B"));
            //背景矩形占满格子宽度，上下各缩进5dp
            RectF rect = new RectF(x,
                    y + dpToPx(getContext(), 5),
                    x + mItemWidth,
                    y + mItemHeight - dpToPx(getContext(), 5));
            // Order matters: a mark containing both "0" and "2" takes this branch. The left end
            // stays round and the right half is squared, except on Saturday, on the last day of
            // the month, or for the exact mark "00", which stay round on both ends.
            if (id.contains("0")) {
                //绘制圆角矩形
                canvas.drawRoundRect(rect, SizeUtils.dp2px(4), SizeUtils.dp2px(4), mSchemeTextPaint);
                //不是周六、不是月末且标记不为 "00" 时，右半边绘制直角矩形
                if (calendar.getWeek() != 6 && !isLastDay && !id.equals("00")) {

                    // Square corners over the right half hide the round corners on that side, so
                    // the bar meets the next cell flush.
                    RectF rect1 = new RectF(x + mItemWidth / 2,
                            y + dpToPx(getContext(), 5),
                            x + mItemWidth,
                            y + mItemHeight - dpToPx(getContext(), 5));
                    //绘制直角矩形
                    canvas.drawRoundRect(rect1, 0, 0, mSchemeTextPaint);
                }
            }

            //标记含 "2"
            else if (id.contains("2")) {
                //绘制圆角矩形
                canvas.drawRoundRect(rect, SizeUtils.dp2px(4), SizeUtils.dp2px(4), mSchemeTextPaint);
                //不是周日且不是月初时，左半边绘制直角矩形
                if (calendar.getWeek() != 0 && !isFirstDay) {

                    // Square corners over the left half let the bar meet the previous cell flush,
                    // while the right end stays round.
                    RectF rect1 = new RectF(x,
                            y + dpToPx(getContext(), 5),
                            x + mItemWidth / 2,
                            y + mItemHeight - dpToPx(getContext(), 5));
                    //绘制直角矩形
                    canvas.drawRoundRect(rect1, 0, 0, mSchemeTextPaint);
                }
            }
            //周日，左边保留圆角
            else if (calendar.getWeek() == 0) {
                //绘制圆角矩形
                canvas.drawRoundRect(rect, SizeUtils.dp2px(4), SizeUtils.dp2px(4), mSchemeTextPaint);
                //不是月末时，右半边绘制直角矩形
                if (!isLastDay) {

                    // A Sunday keeps its left end round and squares the right half, unless it is
                    // also the last day of the month.
                    RectF rect1 = new RectF(x + mItemWidth / 2,
                            y + dpToPx(getContext(), 5),
                            x + mItemWidth,
                            y + mItemHeight - dpToPx(getContext(), 5));
                    //绘制直角矩形
                    canvas.drawRoundRect(rect1, 0, 0, mSchemeTextPaint);
                }
            }
            //周六，右边保留圆角
            else if (calendar.getWeek() == 6) {
                //绘制圆角矩形
                canvas.drawRoundRect(rect, SizeUtils.dp2px(4), SizeUtils.dp2px(4), mSchemeTextPaint);
                //不是月初时，左半边绘制直角矩形
                if (!isFirstDay) {

                    // A Saturday keeps its right end round and squares the left half, unless it is
                    // also the first day of the month.
                    RectF rect1 = new RectF(x,
                            y + dpToPx(getContext(), 5),
                            x + mItemWidth / 2,
                            y + mItemHeight - dpToPx(getContext(), 5));
                    //绘制直角矩形
                    canvas.drawRoundRect(rect1, 0, 0, mSchemeTextPaint);
                }
            }
            //其他天数：月初时右半边为直角，月末时左半边为直角，否则整块为直角矩形
            else {
                //绘制圆角矩形
                canvas.drawRoundRect(rect, SizeUtils.dp2px(4), SizeUtils.dp2px(4), mSchemeTextPaint);
                // A day that starts or ends the month keeps only its outer end round. For example,
                // the 1st on a Wednesday gets a square right half and a round left end.
                if (isFirstDay) {

                    RectF rect1 = new RectF(x + mItemWidth / 2,
                            y + dpToPx(getContext(), 5),
                            x + mItemWidth,
                            y + mItemHeight - dpToPx(getContext(), 5));
                    //绘制直角矩形
                    canvas.drawRoundRect(rect1, 0, 0, mSchemeTextPaint);
                } else if (isLastDay) {
                    RectF rect1 = new RectF(x,
                            y + dpToPx(getContext(), 5),
                            x + mItemWidth / 2,
                            y + mItemHeight - dpToPx(getContext(), 5));
                    //绘制直角矩形
                    canvas.drawRoundRect(rect1, 0, 0, mSchemeTextPaint);
                } else {
                    //绘制直角矩形
                    canvas.drawRoundRect(rect, SizeUtils.dp2px(0), SizeUtils.dp2px(0), mSchemeTextPaint);
                }
            }
            //标记日期的文字为白色
            mSchemeTextPaint.setColor(Color.WHITE);
        } else {
            //未标记的日期
            mSchemeTextPaint.setColor(0xFF323232);
        }
        // The bar and the number share mSchemeTextPaint, so its colour is switched between the two
        // draws. The number is drawn last, so it lies on top of the bar.
        canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSchemeTextPaint);
    }

    /**
     * dp 转 px
     */
    public static int dpToPx(Context context, float dip) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 2 dp at density 2.75 gives 5.5
        // + 0.5 = 6 px.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((dip * density) + 0.5f);
    }


    /**
     * 确定某月的天数
     *
     * @param year  年份
     * @param month 月份
     * @return 该月天数，月份无效时为 0
     */
    public static int daysInMonth(int year, int month) {
        int daysInMonth;
        // Same leap rule as SelectTimeView.daysInMonth, so 1900 gives 28 days and 2000 gives 29.
        if ((year % 4 == 0) && !(year % 100 == 0) || (year % 400 == 0)) {
            daysInMonth = 29;
        } else {
            daysInMonth = 28;
        }

        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return daysInMonth;
            default:
                return 0;
        }
    }

}
