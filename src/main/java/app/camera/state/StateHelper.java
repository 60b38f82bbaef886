/*
 * Static lookups keyed by an integer detectState, with no stored state. Text and icon methods map
 * states 1 to 7 to string and mipmap resources. classifyRange places a heart rate below, inside or
 * above a per-state range, and getRateTrendText and getRateTrendIcon both turn that 1, 2 or 3
 * result into a resource. getNormalValue and getUpperLimit give single reference numbers for the
 * same states, and classifyLevel grades a body-fat rate by age band and sex independently of
 * detectState.
 */
package app.camera.state;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.prileza.mit.psu.R;

/**
 * Maps the numeric codes used by the camera screen to strings, icons and rate ranges. detectState
 * is expected in 1..7 for the text and icon lookups; anything else falls back as
 * described per method.
 */
public class StateHelper {

    /**
     * Picks the unit string state_unit_N_ch for N = detectState; any value outside 1..7 yields an
     * empty string.
     */
    public static String getUnitText (Context context,int detectState){
        String result;
        if (detectState == 1){
            result = context.getString(R.string.state_unit_1_ch);
        }else if (detectState == 2){
            result = context.getString(R.string.state_unit_2_ch);
        }else if (detectState == 3){
            result = context.getString(R.string.state_unit_3_ch);
        }else if (detectState == 4){
            result = context.getString(R.string.state_unit_4_ch);
        }else if (detectState == 5){
            result = context.getString(R.string.state_unit_5_ch);
        }else if (detectState == 6){
            result = context.getString(R.string.state_unit_6_ch);
        }else if (detectState == 7){
            result = context.getString(R.string.state_unit_7_ch);
        }else {
            result = "";
        }
        return result;
    }


    /**
     * Returns the detect_state_N label for detectState N in 1..7 and an empty string otherwise.
     */
    public static String getDetectStateText(Context context,int detectState){
        String result;
        if (detectState == 1){
            result = context.getString(R.string.detect_state_1);
        }else if (detectState == 2){
            result = context.getString(R.string.detect_state_2);
        }else if (detectState == 3){
            result = context.getString(R.string.detect_state_3);
        }else if (detectState == 4){
            result = context.getString(R.string.detect_state_4);
        }else if (detectState == 5){
            result = context.getString(R.string.detect_state_5);
        }else if (detectState == 6){
            result = context.getString(R.string.detect_state_6);
        }else if (detectState == 7){
            result = context.getString(R.string.detect_state_7);
        }else {
            result = "";
        }
        return result;
    }

    /**
     * Returns the state_N string for detectState N in 1..7 and an empty string otherwise.
     */
    public static String getStateText (Context context,int detectState){
        String result;
        if (detectState == 1){
            result = context.getString(R.string.state_1);
        }else if (detectState == 2){
            result = context.getString(R.string.state_2);
        }else if (detectState == 3){
            result = context.getString(R.string.state_3);
        }else if (detectState == 4){
            result = context.getString(R.string.state_4);
        }else if (detectState == 5){
            result = context.getString(R.string.state_5);
        }else if (detectState == 6){
            result = context.getString(R.string.state_6);
        }else if (detectState == 7){
            result = context.getString(R.string.state_7);
        }else {
            result = "";
        }
        return result;
    }

    /**
     * Example: detectState 2, heartRate 125 is above 120, so classifyRange gives 3 and the higher
     * text is returned; an unknown detectState classifies as 2 and gives the normal text.
     */
    public static String getRateTrendText (Context context,int heartRate,int detectState){
        int level = classifyRange(heartRate,detectState);
        String result;
        switch (level){
            case 1:
                result = context.getString(R.string.rate_trend_slower);
                break;
            case 2:
                result = context.getString(R.string.rate_trend_normal);
                break;
            case 3:
                result = context.getString(R.string.rate_trend_higher);
                break;
            default:
                result = context.getString(R.string.rate_trend_normal);
        }
        return result;
    }


    /**
     * Example: detectState 7, heartRate 40 is below 45, so level 1 selects the slower icon; same
     * level mapping as getRateTrendText.
     */
    public static Drawable getRateTrendIcon(Context context,int heartRate,int detectState){
        int level = classifyRange(heartRate,detectState);
        Drawable drawable;
        switch (level){
            case 1:
                drawable = ContextCompat.getDrawable(context,R.mipmap.ic_rate_slower);
                break;
            case 2:
                drawable = ContextCompat.getDrawable(context,R.mipmap.ic_rate_normal);
                break;
            case 3:
                drawable = ContextCompat.getDrawable(context,R.mipmap.ic_rate_higher);
                break;
            default:
                drawable = ContextCompat.getDrawable(context,R.mipmap.ic_rate_normal);
        }
        return drawable;
    }

    /**
     * Unlike the text lookups, an unknown detectState falls back to the state 1 icon instead of an
     * empty result.
     */
    public static Drawable getStateIcon (Context context,int detectState){
        Drawable drawable;
        if (detectState == 1){
            drawable = ContextCompat.getDrawable(context,R.mipmap.ic_state_1);
        }else if (detectState == 2){
            drawable = ContextCompat.getDrawable(context,R.mipmap.ic_state_2);
        }else if (detectState == 3){
            drawable = ContextCompat.getDrawable(context,R.mipmap.ic_state_3);
        }else if (detectState == 4){
            drawable = ContextCompat.getDrawable(context,R.mipmap.ic_state_4);
        }else if (detectState == 5){
            drawable = ContextCompat.getDrawable(context,R.mipmap.ic_state_5);
        }else if (detectState == 6){
            drawable = ContextCompat.getDrawable(context,R.mipmap.ic_state_6);
        }else if (detectState == 7){
            drawable = ContextCompat.getDrawable(context,R.mipmap.ic_state_7);
        }else {
            drawable = ContextCompat.getDrawable(context,R.mipmap.ic_state_1);
        }
        return drawable;
    }

    /**
     * Buckets fatRate into levels 1..4 by age band (under 39, 39 to 58, 59 and over) and by sex, where
     * only 1 selects the first table and every other value uses the second. Thresholds are
     * exclusive upper limits: sex 1, age 30, fatRate 22 gives level 3, because 22 is not below 22.
     */
    public static int classifyLevel(int sex,int age,float fatRate){
        int level = 1;
        // Age 38 takes the first band, 39 the second, 58 the second and 59 the third.
        if (age < 39){
            if (sex == 1){
                // All comparisons are strict less-than, so a negative fatRate gives level 1 and
                // NaN fails every test and ends in level 4.
                if (fatRate < 11f){
                    level = 1;
                }else if (fatRate < 22f){
                    level = 2;
                }else if (fatRate < 27f){
                    level = 3;
                }else {
                    level = 4;
                }
            }else {
                if (fatRate < 21f){
                    level = 1;
                }else if (fatRate < 35f){
                    level = 2;
                }else if (fatRate < 40f){
                    level = 3;
                }else {
                    level = 4;
                }
            }
        }else if (age < 59){
            // Each threshold here is one point higher than in the first band for the same sex.
            if (sex == 1){
                if (fatRate < 12f){
                    level = 1;
                }else if (fatRate < 23f){
                    level = 2;
                }else if (fatRate < 28f){
                    level = 3;
                }else {
                    level = 4;
                }
            }else {
                // Example: sex 0, age 45, fatRate 36.5 is not below 22 or 36 but is below 41, so
                // the level is 3.
                if (fatRate < 22f){
                    level = 1;
                }else if (fatRate < 36f){
                    level = 2;
                }else if (fatRate < 41f){
                    level = 3;
                }else {
                    level = 4;
                }
            }
        }else {
            if (sex == 1){
                // For sex 1 this band's thresholds are two points above the middle band; for other
                // values they are one point above.
                if (fatRate < 14f){
                    level = 1;
                }else if (fatRate < 25f){
                    level = 2;
                }else if (fatRate < 30f){
                    level = 3;
                }else {
                    level = 4;
                }
            }else {
                if (fatRate < 23f){
                    level = 1;
                }else if (fatRate < 37f){
                    level = 2;
                }else if (fatRate < 42f){
                    level = 3;
                }else {
                    level = 4;
                }
            }
        }
        return level;
    }

    /**
     * Returns 1 below the range, 2 inside it and 3 above it. Both bounds count as inside: for
     * detectState 1, 59 gives 1, 60 and 100 give 2, 101 gives 3. An unknown detectState returns 2
     * without looking at heartRate.
     */
    public static int classifyRange(int heartRate, int detectState) {
        // 定义各类别范围
        int lowerBound;
        int upperBound;

        // States 1 and 6 share 60..100; state 7 has the lowest range, 45..80. Example: detectState
        // 3 gives 2 for heartRate 150 and 3 for 151.
        switch (detectState) {
            case 1:
                lowerBound = 60;
                upperBound = 100;
                break;
            case 2:
                lowerBound = 80;
                upperBound = 120;
                break;
            case 3:
                lowerBound = 110;
                upperBound = 150;
                break;
            case 4:
                lowerBound = 90;
                upperBound = 130;
                break;
            case 5:
                lowerBound = 140;
                upperBound = 180;
                break;
            case 6:
                lowerBound = 60;
                upperBound = 100;
                break;
            case 7:
                lowerBound = 45;
                upperBound = 80;
                break;
            default:
                // 如果 detectState 不在预定义的范围内，返回一个默认值
                return 2; // 这里选择将其归入正常范围
        }

        // 根据 heartRate 判断所属的范围类别
        if (heartRate < lowerBound) {
            return 1; // 状态偏慢
        } else if (heartRate <= upperBound) {
            return 2; // 状态正常
        } else {
            return 3; // 状态偏高
        }
    }

    /**
     * Each value lies inside the matching classifyRange range, for example 65 within 45..80 for
     * state 7. State 6 has no case and takes the default 75, the same as state 1, as do unknown
     * states.
     */
    public static int getNormalValue(int detectState){
        // 各类别的正常值
        int normalValue;

        switch (detectState) {
            case 1:
                normalValue = 75;
                break;
            case 2:
                normalValue = 95;
                break;
            case 3:
                normalValue = 120;
                break;
            case 4:
                normalValue = 105;
                break;
            case 5:
                normalValue = 150;
                break;
            case 7:
                normalValue = 65;
                break;
            default:
                normalValue = 75;
        }
        return normalValue;
    }

    /**
     * Repeats the upper bounds of classifyRange, so a bound changed there must be changed here
     * too. An unknown detectState gives 0 here, while classifyRange treats the same input as in
     * range.
     */
    public static int getUpperLimit(int detectState){
        // 定义各类别范围
        int upperBound;

        switch (detectState) {
            case 1:
            case 6:
                upperBound = 100;
                break;
            case 2:
                upperBound = 120;
                break;
            case 3:
                upperBound = 150;
                break;
            case 4:
                upperBound = 130;
                break;
            case 5:
                upperBound = 180;
                break;
            case 7:
                upperBound = 80;
                break;
            default:
                upperBound = 0;
        }
        return upperBound;
    }

}
