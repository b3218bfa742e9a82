/*
 * Checks the score-request feature against the backend: boosting a request with a check-in point,
 * registering a new request, and the login gate on the entry tile. setUp resets state, starts the
 * backend and builds MainActivity. Each test then logs in a fresh user through TestApp and opens
 * RequestAty via open(), which follows the intent fired by the ivQiupu tile. list() waits for a
 * page's fragment view and then its first rows, since both arrive asynchronously, and boost() taps
 * a row and confirms the dialog.
 */
package com.norbenor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.example.huoying.MainActivity;
import com.example.huoying.R;
import com.example.huoying.TestApp;
import com.example.huoying.databinding.ItemMyrequestListBinding;
import com.example.huoying.databinding.ItemRequestListBinding;
import com.norbenor.net.MusicApi;
import com.norbenor.net.bean.BaseBean;
import com.norbenor.net2.IHttpCallBack;
import com.norbenor.ui.dialog.ConfirmDialog;
import com.norbenor.ui.dialog.MyRequestAddDialog;
import com.norbenor.ui.dialog.MyRequestDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Call;

/**
 * Score requests: main menu ivQiupu → RequestAty (heat / new lists, boost with a point),
 * MyRequestAddDialog (ll3), MyRequestDialog (ll4); the requests and points live on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    private Application app;
    private MainActivity main;

    @Before
    public void setUp() {
        TestApp.reset();
        // The requests and points come from this backend, so the lists below are filled by network
        // callbacks and must be waited on.
        TestApp.backend();
        app = RuntimeEnvironment.getApplication();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // the point from the daily check-in boosts the top request by one; with no point left the
    // server refuses and the count stays.
    @Test
    public void boostsRequestWithAPoint() throws Exception {
        // The fresh user gets points only through the check-in below, so the second boost finds
        // none left.
        TestApp.login(main, TestApp.newUser("123456"), "123456");
        // A one-element array lets the anonymous callback set the flag that waitFor polls.
        boolean[] signed = {false};
        MusicApi.integral(main, new IHttpCallBack<BaseBean>() {
            @Override
            public void onFail(Call call, Exception e) {
            }

            @Override
            public void onSuccess(Call call, BaseBean result) {
                // Only a 200 code counts as checked in; a failure leaves the flag false.
                signed[0] = result.getCode() == 200;
            }
        });
        TestApp.waitFor(() -> signed[0]);
        RecyclerView rv = list(open(), R.id.rv, 0);
        ItemRequestListBinding row = TestApp.row(rv, 0);
        // The top row's boost count before boosting, parsed so it can be compared afterwards.
        int before = Integer.parseInt(row.tvReward.getText().toString());

        boost(row.getRoot());
        // The row is fetched again on each poll because the list rebinds; its count must read
        // before + 1, so 7 would become 8.
        TestApp.waitFor(() -> ("" + (before + 1)).equals(((ItemRequestListBinding) TestApp.row(rv, 0)).tvReward.getText().toString()));
        assertEquals("助力成功，消耗1积分", TestApp.lastToast());

        Thread.sleep(700); // the confirm button ignores a second tap within 650 ms
        // A second boost of the same row, now with no point left.
        boost(((ItemRequestListBinding) TestApp.row(rv, 0)).getRoot());
        TestApp.waitFor(() -> "积分不足，每日签到可获得积分".equals(TestApp.lastToast()));
        // The refused boost leaves the count at before + 1.
        assertEquals("" + (before + 1), ((ItemRequestListBinding) TestApp.row(rv, 0)).tvReward.getText().toString());
    }

    // all four fields are required; the registered request is the only one in my own
    // list and tops the newest list.
    @Test
    public void submittedRequestShowsInMyListAndNewest() {
        TestApp.login(main, TestApp.newUser("123456"), "123456");
        // A suffix of up to six digits from nanoTime keeps this request's name distinct from other
        // requests on the backend.
        String name = "求谱" + System.nanoTime() % 1000000;
        RequestAty aty = open();
        aty.viewBinding.ll3.performClick();
        MyRequestAddDialog add = (MyRequestAddDialog) ShadowDialog.getLatestDialog();
        add.viewBinding.etType.setText("动态谱");
        add.viewBinding.etName.setText(name);
        // Confirming with author and mode still empty is refused, and the toast asks for the
        // author.
        add.viewBinding.tvConfirm.performClick();
        assertEquals("请输入原唱/作者", TestApp.lastToast());
        add.viewBinding.etAuthor.setText("王五");
        add.viewBinding.etMode.setText("G调");
        add.viewBinding.tvConfirm.performClick();
        TestApp.waitFor(() -> "登记成功!".equals(TestApp.lastToast()));
        // A successful registration closes the dialog.
        assertFalse(add.isShowing());

        aty.viewBinding.ll4.performClick();
        MyRequestDialog mine = (MyRequestDialog) ShadowDialog.getLatestDialog();
        // Waits until my own list holds exactly one entry, the request just registered.
        TestApp.waitFor(() -> mine.viewBinding.rv.getAdapter().getItemCount() == 1);
        ItemMyrequestListBinding my = TestApp.row(mine.viewBinding.rv, 0);
        assertEquals(name, my.tvName.getText().toString());
        // A new request shows the not-yet-made status in tvHot.
        assertEquals("未制作", my.tvHot.getText().toString());

        // ll2 switches to page 1, the newest list, whose first row must be the new request.
        aty.viewBinding.ll2.performClick();
        RecyclerView newest = list(aty, R.id.rv, 1);
        assertEquals(name, ((ItemRequestListBinding) TestApp.row(newest, 0)).tvName.getText().toString());
        // after a swipe back to the first list, its tab's neighbour still switches pages
        aty.viewBinding.viewPager.setCurrentItem(0);
        aty.viewBinding.ll2.performClick();
        assertEquals(1, aty.viewBinding.viewPager.getCurrentItem());
    }

    // the request screen needs a login: the tile opens the login screen instead.
    @Test
    public void requestsNeedLogin() {
        main.viewBinding.ivQiupu.performClick();
        // Whatever ivQiupu started must target the same component as the screen
        // JumpUtils.jumpLogin opens, so the test needs no login class named in it.
        Intent opened = shadowOf(app).getNextStartedActivity();
        JumpUtils.jumpLogin(main);
        assertEquals(shadowOf(app).getNextStartedActivity().getComponent(), opened.getComponent());
    }

    private RequestAty open() {
        // Follows the tile's real intent instead of building RequestAty directly, so the launch
        // path is checked as well; the user must already be logged in.
        main.viewBinding.ivQiupu.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RequestAty.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RequestAty.class, intent).setup().get();
    }

    // the page's list once its first rows have arrived
    private static RecyclerView list(RequestAty aty, int id, int page) {
        // The page's fragment is taken from the pager's adapter by position.
        Fragment fragment = ((FragmentPagerAdapter) aty.viewBinding.viewPager.getAdapter()).getItem(page);
        // Waits first for the fragment's view and then for at least one row, since rows arrive
        // from the backend.
        TestApp.waitFor(() -> fragment.getView() != null);
        RecyclerView rv = fragment.getView().findViewById(id);
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    private static void boost(View row) {
        // Tapping a row asks for confirmation; the dialog text is checked before tvOk sends the
        // boost.
        row.performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否用积分助力该歌曲？", dialog.viewBinding.tvContent.getText().toString());
        dialog.viewBinding.tvOk.performClick();
    }


}
