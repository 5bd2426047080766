/*
 * Groups the fields of one checkout order: cart, order code, shipping fee, inventory and address
 * ids and a remark, all strings. The six-argument constructor leaves garageId and arrivalDay at 0
 * and arrivalDate null; the nine-argument one also fills these three, the same ones BillInfo
 * holds.
 */
package com.example.tinderbox.camper.network.javabean;

public class MailOrderInfo {
//        cartId :购物车id
//        orderCode : 订单号
//        shippingFee : 运费
//        merchantInventoryId : 商户库存id
//        memberAddressId : 配送地址id
//        _remark : 买家备注
    String cartId;
    String orderCode;
    String shippingFee;
    String merchantInventoryId;
    String memberAddressId;
    String _remark;

    /**
     * Primitive, so default Gson writes 0 for garageId and arrivalDay even after the six-argument
     * constructor, while a null arrivalDate is left out.
     */
    private long garageId;
    private String arrivalDate;
    private int arrivalDay;

    public MailOrderInfo(String cartId, String orderCode, String shippingFee, String merchantInventoryId, String memberAddressId, String _remark) {
        this.cartId = cartId;
        this.orderCode = orderCode;
        this.shippingFee = shippingFee;
        this.merchantInventoryId = merchantInventoryId;
        this.memberAddressId = memberAddressId;
        this._remark = _remark;
    }

    public MailOrderInfo(String cartId, String orderCode, String shippingFee, String merchantInventoryId, String memberAddressId, String _remark, long garageId, String arrivalDate, int arrivalDay) {
        this.cartId = cartId;
        this.orderCode = orderCode;
        this.shippingFee = shippingFee;
        this.merchantInventoryId = merchantInventoryId;
        this.memberAddressId = memberAddressId;
        this._remark = _remark;
        this.garageId = garageId;
        this.arrivalDate = arrivalDate;
        this.arrivalDay = arrivalDay;
    }
}
