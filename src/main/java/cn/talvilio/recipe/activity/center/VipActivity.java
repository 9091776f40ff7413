/*
 * VIP purchase screen. It loads products and payment methods, lets the user pick one of each,
 * creates an order and hands payment to WeChat Pay or a web page. `setDataPrice` fills both lists
 * and preselects the first product and the first payment method. `orderData` records `orderNo` and
 * sets `isOrdering`. The next `onResume` then queries that order with `pendingType` 0, and
 * `resultData` passes the answer through `handleOrderResult` to `handlePayStatus`. There,
 * `pendingType` decides between the retry dialog and the query-result notice. A discount countdown
 * runs for up to 11 hours from a start time kept in SharedPrefs.
 */
package cn.talvilio.recipe.activity.center;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.BaseActivity;
import cn.talvilio.recipe.activity.login.LoginActivity;
import cn.talvilio.recipe.adapter.PayWayGridAdapter;
import cn.talvilio.recipe.adapter.VipTabAdapter;
import cn.talvilio.recipe.adapter.VipTypeAdapter;
import cn.talvilio.recipe.common.AppMobclickAgent;
import cn.talvilio.recipe.common.Constants;
import cn.talvilio.recipe.common.EventContants;
import cn.talvilio.recipe.common.UserModeConfig;
import cn.talvilio.recipe.entity.MemberEntity;
import cn.talvilio.recipe.entity.OrderEntity;
import cn.talvilio.recipe.entity.PayResultEntity;
import cn.talvilio.recipe.entity.PayWayEntity;
import cn.talvilio.recipe.entity.ProductEntity;
import cn.talvilio.recipe.presenter.user.UserContract;
import cn.talvilio.recipe.presenter.user.UserPresenter;
import cn.talvilio.recipe.widgets.MyGridView;

import com.pelredex.demo.network_api.errorhandler.ErrorMessage;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.recipe.dialog.PayFailDialog;
import app.util.DecimalUtil;
import app.util.ObjectUtil;
import app.util.SharedPrefs;
import app.util.TimeUtils;
import app.util.ToastUtils;
import app.util.UnlockDialogs;

import java.util.ArrayList;
import java.util.List;

public class VipActivity extends BaseActivity implements UserContract.MemberCenterView, View.OnClickListener {

    private MyGridView payTypeGrid;
    private RecyclerView typeRecycler;

    /**
     * 11 × 60 × 60 × 1000 = 39,600,000 ms, which fits in an int before it is widened to long.
     */
    private final long MILLS_11_HOUR = 11 * 60 * 60 * 1000;

    private List<ProductEntity> productList = new ArrayList<>();
    private List<PayWayEntity> payWayList = new ArrayList<>();
    private VipTypeAdapter typeAdapter;
    private String productId;
    private String productName;
    private String discountPrice;
    private String initialPrice;
    private String selectedPayWayId;

    private LinearLayout backView;
    private TextView buyView;

    private TextView bottomPriceView;
    private TextView bottomDiscountView;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> tabTitles;
    private VipTabAdapter tabAdapter;

    private UserContract.Presenter presenter;

    private PayWayGridAdapter payWayAdapter;

    private VipCountDownTimer countDownTimer;
    private TextView countDownView;

    /**
     * Time left on the discount countdown, worked out in `initCountDown` from the stored start
     * time.
     */
    private long countDownMillis;

    public PayFailDialog confirmDialog;

    private String orderNo;
    /**
     * Set when an order is created and cleared by the next `checkPendingOrder`, so each order is
     * queried automatically only once.
     */
    private boolean isOrdering; //下单完成
    /**
     * Set to -1 until an order query is made; then 0 for the automatic check on resume and 1 for
     * the check started from the retry dialog.
     */
    private int pendingType = -1;
    private IWXAPI wxApi;

    /**
     * On the first resume without a login the login screen opens; on any later resume while still
     * logged out, this screen finishes.
     */
    private boolean first = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void setPresenter(UserContract.Presenter presenter) {
        this.presenter = ObjectUtil.requireNonNull(presenter);
    }

    @Override
    public void initData() {
        presenter.getPriceMessage(1);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        new UserPresenter(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        initPageViews();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_vip_buy_tv:
                // The event is logged only for users with a valid VIP, but the order is submitted
                // in every case.
                if (UserModeConfig.getInstance().isVipIsValid()) {
                    AppMobclickAgent.onEvent(this, EventContants.PERSONAL_VIP_PAY);
                }
                submitOrder();
                break;
            case R.id.ll_back:
                AppMobclickAgent.onEvent(this, EventContants.PERSONAL_VIP_RETURN);
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login check runs before the pending-order check on every resume, including the
        // resume after leaving the payment app.
        checkLogin();
        checkPendingOrder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void submitOrder() {
        // Both choices are normally filled once prices load, because `setupProductTypes` and
        // `setupPayWays` preselect the first entry.
        if (ObjectUtil.isEmpty(productId) || ObjectUtil.isEmpty(selectedPayWayId)) {
            ToastUtils.showLong(activity, "请选择时长或支付方式");
            return;
        }
        presenter.creatOrder(productId, selectedPayWayId, null);
    }

    private void showBackDialog() {
        if (confirmDialog == null) {
            confirmDialog = new PayFailDialog(this);
        }
        confirmDialog.setConfirmListener(new PayFailDialog.PayFailListener() {
            @Override
            public void doConfirm() {
                showCommonSubmitDialog("");
                // Uses type 1 so that a still-unpaid result shows the query-result notice instead
                // of reopening this dialog.
                queryOrder(1);
                confirmDialog.dismiss();
            }
        });
        if (!isFinishing()){
            confirmDialog.show();
        }
    }


    @Override
    public void orderData(OrderEntity data) {
        // `orderNo` and `isOrdering` are set before payment starts, so the `onResume` that follows
        // returning from payment queries this order.
        if (ObjectUtil.isEmpty(data)) return;
        orderNo = data.getOrderNo();
        isOrdering = true;
        if (ObjectUtil.isNotEmpty(data)) {
            // App payment parameters take priority over a payment URL; if both are empty the order
            // is recorded but no payment is launched.
            if (ObjectUtil.isNotEmpty(data.getPayParam())) {
                launchWxPay(data.getPayParam());
            } else if (ObjectUtil.isNotEmpty(data.getPayUrl())) {
                VipBuyWebActivity.actionStart(VipActivity.this, data.getPayUrl());
            }
        }
    }

    /**
     * Copies the server-signed fields unchanged into a `PayReq`; this screen learns the outcome
     * only through the order query on its next `onResume`.
     */
    private void launchWxPay(OrderEntity.PayParam data) {
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.packageValue = data.getPaypackage();
        req.sign = data.getSign();
        wxApi.sendReq(req);
    }

    private void queryOrder(int type) {
        pendingType = type;
        presenter.queryOrder(orderNo);
    }

    @Override
    public void resultData(PayResultEntity data) {
        dismissCommonSubmitDialog();
        handleOrderResult(data);
    }

    private void checkLogin(){
        if (!UserModeConfig.getInstance().isLogin()){
            if (!first){
                finish();
            }else {
                LoginActivity.start(this);
                first = false;
            }
        }
    }
    // 检查是否有未处理的订单
    private void checkPendingOrder() {
        // Nothing is checked until an order has been created.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        if (isOrdering) {
            queryOrder(0);
        }
        // `orderNo` stays set after this, but with `isOrdering` false, later resumes do not query
        // the order again.
        isOrdering = false;
    }

    private void handleOrderResult(PayResultEntity data) {
        if (ObjectUtil.isEmpty(data)) return;
        //1-成功
        if (data.getOrderStatus() == 1) {
            handlePayStatus(true);
        } else {
            handlePayStatus(false);
        }
    }

    private void handlePayStatus(boolean payed) {
        if (payed) {
            if (!isFinishing()) {
                // After a successful payment the user config is reloaded so the new VIP state is
                // picked up.
                UnlockDialogs.getInstance().showNotice(this);
                refreshUserConfig();
            }

        } else {
            // With `pendingType` 0 the retry dialog opens, with 1 the query-result notice shows,
            // and with -1 nothing happens.
            if (pendingType == 0) {
                showBackDialog();
            } else if (1 == pendingType && !isFinishing()){
                UnlockDialogs.getInstance().showQueryResult(this);
            }
        }
    }

    private void refreshUserConfig() {
        presenter.getUserConfig();
    }

    @Override
    public void setDataPrice(MemberEntity data) {
        if (ObjectUtil.isEmpty(data)) return;

        // If either prices or payment methods are empty, neither list nor adapter is set up, and
        // `submitOrder` will ask the user to choose.
        if (!ObjectUtil.isEmpty(data.getPayPrices()) && !ObjectUtil.isEmpty(data.getPayWays())) {
            productList.addAll(data.getPayPrices());
            payWayList.addAll(data.getPayWays());
            setupProductTypes(productList);
            setupPayWays(payWayList);
        }
    }

    @Override
    public void setErrorMessage(ErrorMessage errorMessage) {
        handleError(errorMessage);
    }

    private void initTabs() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false switches pages without the scroll animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initTabTitles();
        setupTabPager();
    }

    private void initTabTitles() {
        tabTitles = new ArrayList<>();
        tabTitles.add("VIP特权");
        tabTitles.add("用户反馈");
    }

    private void initCountDown() {
        countDownView = findViewById(R.id.vip_time_count_down);

        // For example, a start time saved 2 hours ago leaves 9 hours. At 11 hours or more, a full
        // 11-hour countdown begins and `saveVipDiscountTime` stores a new start.
        long startTime = SharedPrefs.getLong(Constants.ShareKeyValue.VIP_DISCOUNT_TIME);
        long currentDiff = System.currentTimeMillis() - startTime;
        if (currentDiff >= MILLS_11_HOUR) {
            countDownMillis = MILLS_11_HOUR;
            TimeUtils.getInstance().saveVipDiscountTime(this);
        } else {
            countDownMillis = MILLS_11_HOUR - currentDiff;
        }
        countDownTimer = new VipCountDownTimer(countDownMillis, 1000);
        countDownTimer.start();
    }

    private void setupProductTypes(List<ProductEntity> products) {
        typeAdapter = new VipTypeAdapter(activity, products);
        typeRecycler.setAdapter(typeAdapter);
        if (products.size() > 0) {
            typeAdapter.setSelectedPosition(0);
        }
        // Product fields are filled from the first entry only while no product has been chosen
        // yet.
        if (ObjectUtil.isEmpty(productId) && products.size() > 0) {
            productId = products.get(0).getId();
            productName = products.get(0).getName();
            discountPrice = products.get(0).getDiscountPrice();
            initialPrice = products.get(0).getInitialPrice();
            refreshPriceText();
        }
        bindTypeClick();
    }

    private void refreshPriceText() {
        // Prices are strings divided by 100 to two decimals, so a `discountPrice` of "1990" is
        // shown as ￥19.90.
        String discount = DecimalUtil.divideStrings(discountPrice, "100", 2);
        if (bottomPriceView != null) {
            bottomPriceView.setText("￥" + discount);
        }

        if (bottomDiscountView != null) {
            String init = DecimalUtil.divideStrings(initialPrice, "100", 2);
            // The original price is drawn with a strike-through next to the discounted price.
            bottomDiscountView.setPaintFlags(bottomDiscountView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            bottomDiscountView.setText("原价￥" + init);
        }
    }

    private void bindTypeClick() {
        typeAdapter.setOnItemClickListener(new VipTypeAdapter.OnProductSelectListener() {
            @Override
            public void onSelect(int position, List<ProductEntity> products) {
                // Ignores a position equal to the list size, which has no product behind it.
                if (products.size() == position) return;
                productId = products.get(position).getId();
                productName = products.get(position).getName();
                discountPrice = products.get(position).getDiscountPrice();
                initialPrice = products.get(position).getInitialPrice();
                refreshPriceText();
                typeAdapter.setSelectedPosition(position);
            }
        });
    }

    private void setupPayWays(List<PayWayEntity> payWays) {
        payWayAdapter = new PayWayGridAdapter(activity, payWays);
        payTypeGrid.setAdapter(payWayAdapter);
        payTypeGrid.setSelection(0);
        payWayAdapter.setClickPosition(0);
        if (ObjectUtil.isEmpty(selectedPayWayId)) {
            // payWays.get(0) requires a non-empty list; setDataPrice only calls this after an
            // emptiness check.
            selectedPayWayId = payWays.get(0).getId();
        }
        payTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the `payWayList` field, which is the same list that `setDataPrice`
                // passed in as `payWays`.
                selectedPayWayId = payWayList.get(position).getId();
                payWayAdapter.setClickPosition(position);
            }
        });
    }

    private void initPageViews() {
        bottomPriceView = findViewById(R.id.bottom_price);
        bottomDiscountView = findViewById(R.id.bottom_discount);
        backView = findViewById(R.id.ll_back);
        typeRecycler = findViewById(R.id.activity_vip_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeRecycler.setLayoutManager(layoutManager);
        payTypeGrid = findViewById(R.id.activity_vip_pay_type_grid);

        buyView = findViewById(R.id.bottom_vip_buy_tv);
        buyView.setOnClickListener(this);
        backView.setOnClickListener(this);

        // The countdown and tabs are set up while the views are built, before any price data has
        // arrived.
        initCountDown();
        initTabs();
    }

    private void setupTabPager() {
        tabAdapter = new VipTabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Titles are set only when the list is not empty; `initTabTitles` always adds two before
        // this runs.
        if (tabTitles != null && tabTitles.size() > 0) {
            tabAdapter.setTitles(tabTitles);
        }
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, VipActivity.class);
        context.startActivity(intent);
    }

    public class VipCountDownTimer extends CountDownTimer {

        public VipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The banner shows the remaining time on each one-second tick, and `onFinish` leaves
            // the last text in place.
            String countDownStr = TimeUtils.getInstance().formatMillis(millisUntilFinished);
            countDownView.setText(countDownStr);
        }

        @Override
        public void onFinish() {
        }
    }
}
