/*
 * Opens the knowledge list and follows its first two entries. The first opens an image page with a
 * title and text; the second opens a page with a single tall image held at a fixed aspect ratio.
 * Each page, and then the list itself, finishes when its back button is pressed. Shadow drawables
 * report the resource an image came from, so the image checks compare resource ids.
 */
package com.prileza.mit.psu.only_watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prileza.mit.psu.AppTestBase;
import com.prileza.mit.psu.EveryDayImageContentActivity;
import com.prileza.mit.psu.EveryDayLongActivity;
import com.prileza.mit.psu.R;

import org.junit.Test;

public class OnlyWatchKnowledgeTest extends AppTestBase {

    @Test
    public void knowledgePagesShowTheImageWithTitleAndTextAndTheTallImage() {
        OnlyWatchActivity knowledge = start(OnlyWatchActivity.class);
        click(knowledge, R.id.tv_knowledge_1);
        // The started intent is replayed into a real activity, so its extras decide which title,
        // text and image are shown.
        EveryDayImageContentActivity imageText = start(EveryDayImageContentActivity.class, started(knowledge));
        assertEquals(knowledge.getString(R.string.knowledge_1_title), imageText.tv_title.getText().toString());
        assertEquals(knowledge.getString(R.string.knowledge_1_text), imageText.tv_text.getText().toString());
        assertEquals(R.mipmap.ic_regular_state, shadowOf(imageText.iv_src.getDrawable()).getCreatedFromResId());
        click(imageText, R.id.iv_back);
        assertTrue(imageText.isFinishing());

        click(knowledge, R.id.tv_knowledge_2);
        Intent tall = started(knowledge);
        assertEquals(EveryDayLongActivity.class.getName(), tall.getComponent().getClassName());
        EveryDayLongActivity longImage = start(EveryDayLongActivity.class, tall);
        // The fixed ratio keeps the tall image's proportions at any screen width.
        assertEquals("1080:2400", ((ConstraintLayout.LayoutParams) longImage.iv_src.getLayoutParams()).dimensionRatio);
        assertEquals(R.mipmap.ic_sport_state, shadowOf(longImage.iv_src.getDrawable()).getCreatedFromResId());
        click(longImage, R.id.iv_back);
        assertTrue(longImage.isFinishing());
        click(knowledge, R.id.iv_back);
        assertTrue(knowledge.isFinishing());
    }
}
