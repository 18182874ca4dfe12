/*
 * Drives the home tab of MainActivity against the local ShopServer and checks what its dynamic
 * rows show and where their taps lead. Each test calls startHome with a category id. That saves
 * the id, opens tab 0 through the base class, and waits until the row container has children.
 * Assertions then read row texts with texts(), reach opened screens with pushed(), and wait for
 * server answers with await().
 */
package com.calvania.main;

import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.calvania.list.ItemListFragment;
import com.calvania.prod.R;
import com.calvania.view.dynamicrow.DynamicRow;
import com.calvania.view.dynamicrow.DynamicRowData;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends TabTestBase {

    /**
     * Set by each startHome call, so it refers to the row container of the activity built by the
     * latest start.
     */
    private ViewGroup rows;

    private void startHome(String categoryId) throws Exception {
        start(categoryId, 0);
        rows = activity.findViewById(R.id.linearLayout_home_rows);
        // Rows are filled from a server answer, so asserting right after start would see an empty
        // container; waiting for the first row avoids that.
        await(() -> rows.getChildCount() > 0);
    }

    @Test
    public void showsTheRowsOfTheChosenCategory() throws Exception {
        startHome("20");
        // Later tests address rows by position (1, 2 and 4 for category 20), so they rely on this
        // server-given order.
        assertEquals(6, rows.getChildCount());
        assertTrue(texts(rows).contains("پیراهن نخی آستین بلند"));

        // A second start builds a fresh MainActivity with category 64 saved. The negative check
        // shows the category-20 rows were not carried over.
        startHome("64");
        List<String> texts = texts(rows);
        assertTrue(texts.contains("مانتو کتان بلند"));
        assertFalse(texts.contains("پیراهن نخی آستین بلند"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // where views draw, as on a device, their images load
    public void servedImagesShow() throws Exception {
        startHome("20");
        SimpleDraweeView banner = rows.getChildAt(0).findViewById(R.id.rowDynamicProduct_banner);
        // Passes only once the Fresco hierarchy of the first row's banner holds an image, which
        // needs the image request to finish.
        await(() -> banner.getHierarchy().hasImage());
    }

    @Test
    public void productRowsShowPricesExceptInDisplayMode4() throws Exception {
        startHome("20");
        // row 1 (type 1) shows prices, on-sale ones with the old price; row 4 (type 5) is in display mode 4
        List<String> priced = texts(rows.getChildAt(1));
        // Row 1 must show both the sale price and the older price as formatted strings.
        assertTrue(priced.contains("۹۲۰,۰۰۰ تومان") && priced.contains("۱,۱۵۰,۰۰۰ تومان"));
        List<String> unpriced = texts(rows.getChildAt(4));
        assertTrue(unpriced.contains("پیراهن کتان چهارخانه"));
        // No text in row 4 may carry the unit word that ends the price strings above, so any price
        // label fails the test.
        for (String text : unpriced)
            assertFalse(text.contains("تومان"));
    }

    @Test
    public void aBannerOpensItsProductList() throws Exception {
        startHome("64");
        // idle runs the click's fragment transaction so that pushed() sees the opened list.
        rows.getChildAt(0).findViewById(R.id.rowDynamicProduct_banner).performClick();
        idle();
        assertTrue(pushed() instanceof ItemListFragment);
        View list = pushed().getView();
        // The list loads asynchronously. It must show the banner's product and no category-20
        // product, which shows it was filtered by the banner.
        await(() -> texts(list).contains("دامن پلیسه"));
        assertFalse(texts(list).contains("پیراهن نخی آستین بلند"));
    }

    @Test
    public void seeAllOpensTheListARowNames() throws Exception {
        startHome("20");
        View seeAll = rows.getChildAt(1).findViewById(R.id.layoutViewMore_tv_viewMore);
        assertEquals(View.VISIBLE, seeAll.getVisibility());
        // The link is hidden in row 2, so it is set per row rather than on every row.
        assertEquals(View.GONE, rows.getChildAt(2).findViewById(R.id.layoutViewMore_tv_viewMore).getVisibility());
        seeAll.performClick();
        idle();
        RecyclerView list = pushed().getView().findViewById(R.id.recyclerView_itemList);
        await(() -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void aLaterSaleRowBindsWithAContextThatIsNoActivity() throws Exception {
        startHome("20");
        // The theme wrapper gives the row AppTheme attributes while its base context is the
        // Application, not an Activity.
        DynamicRow row = new DynamicRow(new ContextThemeWrapper(activity.getApplication(), R.style.AppTheme));
        row.setRowData(new Gson().fromJson("{RowType:2,Title:'حراج',Products:[{Id:'p1'}],"
                + "BannerItems:[{ImageUrl:'http://127.0.0.1:8765/b.png',Width:400,Height:600}]}", DynamicRowData.class));
        // The adapter must hold exactly the one product from the JSON, which shows binding
        // completed with that context.
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.rowDynamicType_rv)).getAdapter().getItemCount());
    }

    @Test
    public void type6ShowsItsThreeSlots() throws Exception {
        startHome("84");
        // Row 5 of category 84 holds the three image slots, and each must have a Fresco controller
        // set.
        DynamicRow row = (DynamicRow) rows.getChildAt(5);
        for (int id : new int[]{R.id.simpleDraweeView_dynamicRowType6_67, R.id.simpleDraweeView_dynamicRowType6_68, R.id.simpleDraweeView_dynamicRowType6_69})
            assertTrue(((SimpleDraweeView) row.findViewById(id)).hasController());
        row.findViewById(R.id.simpleDraweeView_dynamicRowType6_69).performClick();
        idle();
        View list = pushed().getView();
        await(() -> texts(list).contains("پازل چوبی"));
        assertFalse(texts(list).contains("تی‌شرت طرح‌دار"));
    }

    @Test
    public void tappingTheHomeTabAgainScrollsToTheTop() throws Exception {
        startHome("20");
        ScrollView scrollView = activity.findViewById(R.id.scrollView_home);
        // Checking the scroll took effect means the later 0 proves the tab tap reset it.
        scrollView.scrollTo(0, 300);
        assertEquals(300, scrollView.getScrollY());
        ((ViewGroup) activity.findViewById(R.id.bottom_navigation)).getChildAt(0).performClick();
        // No idle precedes this check, so the test expects the scroll back to happen during the
        // click itself.
        assertEquals(0, scrollView.getScrollY());
    }

    @Test
    public void aServerFailureShowsTheDefaultError() throws Exception {
        // start is used directly because startHome would wait for rows that this failing category
        // never produces.
        start("999", 0);
        await(() -> texts(activity.findViewById(R.id.coordinatorLayout_main)).contains(activity.getString(R.string.all_defaultErrorMessage)));
    }
}
