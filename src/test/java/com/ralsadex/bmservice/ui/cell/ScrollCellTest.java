package com.ralsadex.bmservice.ui.cell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmservice.ui.view.VipScrollGroup;
import com.ralsadex.libaarwrapper.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The VIP level cards of the service page (Tangram "scroll" cell): the cell's data fills the card
 * carousel, one card a level with its name, starting at the selected one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScrollCellTest {

    @Test
    public void theCarouselShowsTheLevelCards() throws Exception {
        ScrollCell cell = new ScrollCell();
        cell.onParseJson(new JSONObject("{\"selected\":1,\"items\":["
                + "{\"imgParams\":{\"imgUrl\":\"\"},\"textParams\":{\"textContent\":\"gold\"},\"rightsId\":\"R1\","
                + "\"actionParams\":{\"actionType\":\"1\",\"actionUrl\":\"\",\"cardId\":\"C1\"}},"
                + "{\"imgParams\":{\"imgUrl\":\"\"},\"textParams\":{\"textContent\":\"diamond\"},\"rightsId\":\"R2\","
                + "\"actionParams\":{\"actionType\":\"1\",\"actionUrl\":\"\",\"cardId\":\"C2\"}}]}"), null);
        VipScrollGroup group = new VipScrollGroup(RuntimeEnvironment.getApplication());
        cell.onBindViewOnce(group);

        group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        group.layout(0, 0, 1080, 600);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView cards = group.getRecyclerView();
        assertEquals(2, cards.getAdapter().getItemCount());
        View first = cards.getLayoutManager().findViewByPosition(1);
        assertEquals("diamond", ((TextView) first.findViewById(R.id.tv_item)).getText().toString());
    }
}
