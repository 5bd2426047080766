package com.example.tinderbox.camper.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.tinderbox.camper.MyApp;
import com.example.tinderbox.camper.TestSupport;
import com.example.tinderbox.camper.network.HealthService;
import com.example.tinderbox.camper.network.HttpResult;
import com.example.tinderbox.camper.network.javabean.AlipayResultRequest;
import com.example.tinderbox.camper.network.javabean.BillInfo;
import com.example.tinderbox.camper.network.javabean.CamperListData;
import com.example.tinderbox.camper.network.javabean.CamplistInfo;
import com.example.tinderbox.camper.network.javabean.PageInfo;
import com.example.tinderbox.camper.network.javabean.SortInfo;
import com.example.tinderbox.camper.network.javabean.SortOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The camp list's filter, sort and paging, and the paid-order rules, through the app's own service. */
@RunWith(RobolectricTestRunner.class)
public class CamperListTest {
    private MyApp app;
    private HealthService service;

    @Before
    public void setUp() {
        app = (MyApp) RuntimeEnvironment.getApplication();
        service = TestSupport.service(app);
    }

    private List<Long> ids(String title, Long regionId, int pageNo, int pageSize, SortInfo... sorts) {
        List<Long> ids = new ArrayList<>();
        CamplistInfo info = new CamplistInfo(title, regionId, new PageInfo(pageNo, pageSize, Arrays.asList(sorts)));
        for (CamperListData camp : service.camperList(info).toBlocking().first().getData()) {
            ids.add(camp.getId());
        }
        return ids;
    }

    @Test
    public void camperListFiltersSortsAndPages() {
        SortInfo bestFirst = new SortInfo(SortOrder.DESC, "grade");
        SortInfo byId = new SortInfo(SortOrder.ASC, "id");
        assertEquals(Arrays.asList(4L, 1L, 6L), ids(null, null, 1, 3, bestFirst, byId));
        assertEquals(Arrays.asList(3L, 7L, 2L), ids(null, null, 2, 3, bestFirst, byId));
        assertEquals(Arrays.asList(5L, 4L), ids("杭州", null, 1, 10, new SortInfo(SortOrder.ASC, "grade")));
        assertEquals(Arrays.asList(2L, 1L), ids(null, 110100L, 1, 10, new SortInfo(SortOrder.DESC, "id")));
        assertEquals(Arrays.asList(), ids("杭州", 110100L, 1, 10));
    }

    @Test
    public void onlyTheUsersUnpaidOrdersArePaidAndPaidOnce() {
        TestSupport.loggedIn(app, "abc123");
        HttpResult<?> unknown = service.orderSyncCheck(new AlipayResultRequest("out_trade_no=X1&trade_status=TRADE_SUCCESS")).toBlocking().first();
        assertEquals("订单不存在", unknown.getError().getMsg());

        String payString = service.submitOrder(new BillInfo(3, "2026-09-20", 2)).toBlocking().first().getData();
        String code = payString.substring("out_trade_no=".length(), payString.indexOf('&'));
        assertTrue(payString.contains("total_amount=600.00"));
        assertEquals("订单不存在", service.mailWait0rder(code).toBlocking().first().getError().getMsg());
        assertEquals(payString, service.carWait0rder(code).toBlocking().first().getData());

        assertTrue(service.orderSyncCheck(new AlipayResultRequest("out_trade_no=" + code + "&trade_status=TRADE_SUCCESS")).toBlocking().first().getData());
        assertTrue(TestSupport.server().orderPaid(code));
        assertEquals("订单已支付", service.carWait0rder(code).toBlocking().first().getError().getMsg());
    }
}
