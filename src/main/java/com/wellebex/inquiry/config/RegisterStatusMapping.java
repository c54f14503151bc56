/*
 * Turns combinations of registration, order and treatment states into a seven-element result
 * tuple, using two static lookup tables built from the imported status enums. getSeptetByTriplet
 * answers from the three-element table and getSeptetByQuintet from the five-element one. Each
 * method fills its own table on first use, then scans it for a key equal to the query. Each stored
 * value holds a register status value first, five booleans, and a jump type last; the status is
 * written as a literal null only for the all-null five-element key. A query with no equal key
 * yields null, and because matching is by equality, a null inside a key matches only a null in the
 * same position of the query.
 */
package com.wellebex.inquiry.config;

import com.wellebex.bridge.enums.OnlineRegStatusEnums.InternetTreamentStatus;
import com.wellebex.bridge.enums.OnlineRegStatusEnums.OltStatus;
import com.wellebex.bridge.enums.OnlineRegStatusEnums.OrderStatus;
import com.wellebex.bridge.enums.OnlineRegStatusEnums.RegStatus;
import com.wellebex.bridge.enums.OnlineRegStatusEnums.RegisterStatusValue;
import com.wellebex.bridge.enums.OnlineRegStatusEnums.SchStatus;
import com.wellebex.inquiry.entity.OrderStatusEntity.JumpTypeEnum;

import java.util.HashMap;
import java.util.Map;

import org.javatuples.Quintet;
import org.javatuples.Septet;
import org.javatuples.Triplet;

/**
 * Holds only static state and static methods. Both public methods synchronize on the class object,
 * so filling either table and every scan of either table run one at a time across threads. A
 * lookup in one table therefore waits for a lookup in the other.
 */
public class RegisterStatusMapping {

    // 键：[挂号状态、订单状态、标记、会诊状态、排班状态]
    private static Map<Quintet, Septet> quintetMap = new HashMap<>();
    // 键：[订单状态、标记、网络门诊状态]
    private static Map<Triplet, Septet> tripletMap = new HashMap<>();


    /**
     * 网络门诊订单映射网络门诊状态
     */
    public static synchronized Septet getSeptetByTriplet(Triplet septet) {
        // The table is filled lazily on the first call. The initializer always adds entries, so
        // the size is nonzero afterwards and the fill never repeats. The check runs under the
        // class lock, so two concurrent first calls cannot both fill the table.
        if (tripletMap.size() == 0)
            initTripletMap();
        Septet value;
        // Scans every entry and compares with the tuple's value equality, so the cost grows with
        // the number of entries. A null argument equals no stored key and falls through to the
        // final null.
        for (Map.Entry<Triplet, Septet> entry : tripletMap.entrySet()) {
            // The parameter named septet is the Triplet to match. Its elements must be in the
            // order used by initTripletMap: order status, flag, treatment status.
            if (entry.getKey().equals(septet)) {
                value = entry.getValue();
                return value;
            }

        }
        // Returned for any combination not listed in initTripletMap, so callers must handle null.
        // For example, (Payed, true, NEW) has no entry, because only NoPay keys carry a true flag.
        return null;
    }

    /**
     * Mirrors getSeptetByTriplet over the five-element table and shares the same class lock. Its
     * first call builds only quintetMap; tripletMap is still left to the first call of its own
     * lookup.
     */
    public static synchronized Septet getSeptetByQuintet(Quintet quintet) {
        if (quintetMap.size() == 0)
            initQuintetMap();
        Septet value;
        // All five positions must be equal. For example, a query with a null schedule status finds
        // nothing where the table lists only UNSTART or START for that prefix.
        for (Map.Entry<Quintet, Septet> entry : quintetMap.entrySet()) {
            if (entry.getKey().equals(quintet)) {
                value = entry.getValue();
                return value;
            }

        }
        // Reached for a query such as (RegSuccess, Payed, false, NoOLT, null). Only the UNSTART
        // and START variants of that prefix exist, so null comes back.
        return null;
    }

    /**
     * Builds the three-element table. A later put with an equal key replaces the earlier value, so
     * lookups see only the last entry for each key.
     */
    private static void initTripletMap() {
        // Keys with a null order status cover treatment states on their own. The same seven
        // treatment states are listed again below with Payed as the order status and identical
        // values. So (null, false, NEW) and (Payed, false, NEW) both resolve to NoPay with the PAY
        // jump type.
        tripletMap.put(new org.javatuples.Triplet(null, false, InternetTreamentStatus.NEW.getStatus()),
                new Septet(RegisterStatusValue.NoPay.getRegStatusVal(), true, false, false, true, true, JumpTypeEnum.PAY.getType()));
        /** 问诊中 */
        tripletMap.put(new org.javatuples.Triplet(null, false, InternetTreamentStatus.CONSULTING.getStatus()),
                new Septet(RegisterStatusValue.Visiting.getRegStatusVal(), false, false, false, false, false, JumpTypeEnum.IM.getType()));
        // FINISH, EXC_CLOSE and INVALID all resolve to OrderFinish with the same booleans and the
        // IM jump type. A caller cannot tell these three apart from the result.
        tripletMap.put(new org.javatuples.Triplet(null, false, InternetTreamentStatus.FINISH.getStatus()),
                new Septet(RegisterStatusValue.OrderFinish.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.IM.getType()));
        tripletMap.put(new org.javatuples.Triplet(null, false, InternetTreamentStatus.USER_CANCELED.getStatus()),
                new Septet(RegisterStatusValue.UserCancel.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.DETAIL.getType()));

        /** 已过期 */
        tripletMap.put(new org.javatuples.Triplet(null, false, InternetTreamentStatus.EXPIRED.getStatus()),
                new Septet(RegisterStatusValue.OverTimeFinish.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.IM.getType()));
        tripletMap.put(new org.javatuples.Triplet(null, false, InternetTreamentStatus.EXC_CLOSE.getStatus()),
                new Septet(RegisterStatusValue.OrderFinish.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.IM.getType()));
        // 订单其它异常关闭(无效)
        tripletMap.put(new org.javatuples.Triplet(null, false, InternetTreamentStatus.INVALID.getStatus()),
                new Septet(RegisterStatusValue.OrderFinish.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.IM.getType()));

        //已缴费
        tripletMap.put(new org.javatuples.Triplet(OrderStatus.Payed.getOrderStatus(), false, InternetTreamentStatus.NEW.getStatus()),
                new Septet(RegisterStatusValue.NoPay.getRegStatusVal(), true, false, false, true, true, JumpTypeEnum.PAY.getType()));
        tripletMap.put(new org.javatuples.Triplet(OrderStatus.Payed.getOrderStatus(), false, InternetTreamentStatus.CONSULTING.getStatus()),
                new Septet(RegisterStatusValue.Visiting.getRegStatusVal(), false, false, false, false, false, JumpTypeEnum.IM.getType()));
        tripletMap.put(new org.javatuples.Triplet(OrderStatus.Payed.getOrderStatus(), false, InternetTreamentStatus.FINISH.getStatus()),
                new Septet(RegisterStatusValue.OrderFinish.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.IM.getType()));
        tripletMap.put(new org.javatuples.Triplet(OrderStatus.Payed.getOrderStatus(), false, InternetTreamentStatus.USER_CANCELED.getStatus()),
                new Septet(RegisterStatusValue.UserCancel.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.DETAIL.getType()));
        tripletMap.put(new org.javatuples.Triplet(OrderStatus.Payed.getOrderStatus(), false, InternetTreamentStatus.EXPIRED.getStatus()),
                new Septet(RegisterStatusValue.OverTimeFinish.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.IM.getType()));
        tripletMap.put(new org.javatuples.Triplet(OrderStatus.Payed.getOrderStatus(), false, InternetTreamentStatus.EXC_CLOSE.getStatus()),
                new Septet(RegisterStatusValue.OrderFinish.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.IM.getType()));
        tripletMap.put(new org.javatuples.Triplet(OrderStatus.Payed.getOrderStatus(), false, InternetTreamentStatus.INVALID.getStatus()),
                new Septet(RegisterStatusValue.OrderFinish.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.IM.getType()));
        //未支付
        tripletMap.put(new org.javatuples.Triplet(OrderStatus.NoPay.getOrderStatus(), true, null),
                new Septet(RegisterStatusValue.NoPay.getRegStatusVal(), true, false, false, true, true, JumpTypeEnum.PAY.getType()));
        // This key ends up holding the WaitPay value from the put two statements below. An unpaid
        // order with a null treatment status therefore resolves to WaitPay with DETAIL when the
        // flag is false, and to NoPay with PAY when it is true.
        tripletMap.put(new org.javatuples.Triplet(OrderStatus.NoPay.getOrderStatus(), false, null),
                new Septet(RegisterStatusValue.PayTimeout.getRegStatusVal(), false, true, false, false, false, JumpTypeEnum.DETAIL.getType()));
        // 与上一行键相同，覆盖上一行
        tripletMap.put(new org.javatuples.Triplet(OrderStatus.NoPay.getOrderStatus(), false, null),
                new Septet(RegisterStatusValue.WaitPay.getRegStatusVal(), false, true, false, false, false, JumpTypeEnum.DETAIL.getType()));

        //退款
        tripletMap.put(new org.javatuples.Triplet(OrderStatus.BackmonSuccess.getOrderStatus(), false, null),
                new Septet(RegisterStatusValue.BackmonSuccess.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.IM.getType()));
        // BackmonFail sets all five booleans to false. This differs from BackmonSuccess just
        // above, whose second and third booleans are true.
        tripletMap.put(new org.javatuples.Triplet(OrderStatus.BackmonFail.getOrderStatus(), false, null),
                new Septet(RegisterStatusValue.BackmonFail.getRegStatusVal(), false, false, false, false, false, JumpTypeEnum.IM.getType()));


        // WAITING_CONS maps to Waiting whether the order status is null or Payed. These are the
        // only entries in this table whose fourth boolean is set while the first is not.
        tripletMap.put(new org.javatuples.Triplet(null, false, InternetTreamentStatus.WAITING_CONS.getStatus()),
                new Septet(RegisterStatusValue.Waiting.getRegStatusVal(), false, false, false, true, false, JumpTypeEnum.IM.getType()));

        tripletMap.put(new org.javatuples.Triplet(OrderStatus.Payed.getOrderStatus(), false, InternetTreamentStatus.WAITING_CONS.getStatus()),
                new Septet(RegisterStatusValue.Waiting.getRegStatusVal(), false, false, false, true, false, JumpTypeEnum.IM.getType()));
        // USER_CANCELED maps to UserCancel with DETAIL under every order status listed for it.
        // That holds for null, Payed, NoPay with either flag, and BackmonSuccess.
        tripletMap.put(new org.javatuples.Triplet(OrderStatus.NoPay.getOrderStatus(), true, InternetTreamentStatus.USER_CANCELED.getStatus()),
                new Septet(RegisterStatusValue.UserCancel.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.DETAIL.getType()));
        tripletMap.put(new org.javatuples.Triplet(OrderStatus.NoPay.getOrderStatus(), false, InternetTreamentStatus.USER_CANCELED.getStatus()),
                new Septet(RegisterStatusValue.UserCancel.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.DETAIL.getType()));

        tripletMap.put(new org.javatuples.Triplet(OrderStatus.BackmonSuccess.getOrderStatus(), false, InternetTreamentStatus.USER_CANCELED.getStatus()),
                new Septet(RegisterStatusValue.UserCancel.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.DETAIL.getType()));

        /**
         * 退款中
         */
        tripletMap.put(new org.javatuples.Triplet(OrderStatus.Backmoning.getOrderStatus(), false, InternetTreamentStatus.EXC_CLOSE.getStatus()),
                new Septet(RegisterStatusValue.BackMoning.getRegStatusVal(), false, false, false, false, false, JumpTypeEnum.IM.getType()));

        // Backmoning appears only with EXC_CLOSE and with a null treatment status, and both give
        // BackMoning. With any other treatment status, such as CONSULTING, the lookup returns
        // null.
        tripletMap.put(new org.javatuples.Triplet(OrderStatus.Backmoning.getOrderStatus(), false, null),
                new Septet(RegisterStatusValue.BackMoning.getRegStatusVal(), false, false, false, false, false, JumpTypeEnum.IM.getType()));

    }

    /**
     * Builds the five-element table. As with the three-element table, a later put with an equal
     * key replaces the earlier value.
     */
    private static void initQuintetMap() {
        // Matches only a query whose five elements are all null. It is the one entry whose value
        // starts with null, and it sends the caller to DETAIL.
        quintetMap.put(new org.javatuples.Quintet(null, null, null, null, null),
                new Septet(null, false, true, false, false, false, JumpTypeEnum.DETAIL.getType()));

        // For RegSuccess with NoPay, the flag decides the result. True gives NoPay with the PAY
        // jump and the first boolean set; false gives PayTimeout with DETAIL.
        quintetMap.put(new org.javatuples.Quintet(RegStatus.RegSuccess.getPatStatus(), OrderStatus.NoPay.getOrderStatus(), true, null, null),
                new Septet(RegisterStatusValue.NoPay.getRegStatusVal(), true, false, false, false, true, JumpTypeEnum.PAY.getType()));

        quintetMap.put(new org.javatuples.Quintet(RegStatus.RegSuccess.getPatStatus(), OrderStatus.NoPay.getOrderStatus(), false, null, null),
                new Septet(RegisterStatusValue.PayTimeout.getRegStatusVal(), false, true, false, false, false, JumpTypeEnum.DETAIL.getType()));

        // WaitPat is a separate order status from NoPay here and resolves to WaitPay.
        quintetMap.put(new org.javatuples.Quintet(RegStatus.RegSuccess.getPatStatus(), OrderStatus.WaitPat.getOrderStatus(), false, null, null),
                new Septet(RegisterStatusValue.WaitPay.getRegStatusVal(), false, true, false, false, false, JumpTypeEnum.DETAIL.getType()));

        // For a paid order with NoOLT, the schedule status decides the result. UNSTART gives
        // RegSuccess with DETAIL, START gives PayedNeedsure with IM, and a null schedule matches
        // neither.
        quintetMap.put(new org.javatuples.Quintet(RegStatus.RegSuccess.getPatStatus(), OrderStatus.Payed.getOrderStatus(), false, OltStatus.NoOLT.getOltStatus(), SchStatus.UNSTART.getSchStatus()),
                new Septet(RegisterStatusValue.RegSuccess.getRegStatusVal(), false, false, false, false, true, JumpTypeEnum.DETAIL.getType()));

        quintetMap.put(new org.javatuples.Quintet(RegStatus.RegSuccess.getPatStatus(), OrderStatus.Payed.getOrderStatus(), false, OltStatus.NoOLT.getOltStatus(), SchStatus.START.getSchStatus()),
                new Septet(RegisterStatusValue.PayedNeedsure.getRegStatusVal(), false, false, false, false, false, JumpTypeEnum.IM.getType()));

        // Once the consultation position holds OLTING, OLT_FINISH or EXC_CLOSE, the schedule
        // position must be null. (RegSuccess, Payed, false, OLTING, START) returns null, while the
        // same key with a null schedule returns Visiting.
        quintetMap.put(new org.javatuples.Quintet(RegStatus.RegSuccess.getPatStatus(), OrderStatus.Payed.getOrderStatus(), false, OltStatus.OLTING.getOltStatus(), null),
                new Septet(RegisterStatusValue.Visiting.getRegStatusVal(), false, false, false, false, false, JumpTypeEnum.IM.getType()));//就诊中

        quintetMap.put(new org.javatuples.Quintet(RegStatus.RegSuccess.getPatStatus(), OrderStatus.Payed.getOrderStatus(), false, OltStatus.OLT_FINISH.getOltStatus(), null),
                new Septet(RegisterStatusValue.OrderFinish.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.IM.getType()));

        // The OltStatus EXC_CLOSE resolves to OverTimeFinish here. The treatment-status EXC_CLOSE
        // in the three-element table resolves to OrderFinish instead.
        quintetMap.put(new org.javatuples.Quintet(RegStatus.RegSuccess.getPatStatus(), OrderStatus.Payed.getOrderStatus(), false, OltStatus.EXC_CLOSE.getOltStatus(), null),
                new Septet(RegisterStatusValue.OverTimeFinish.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.IM.getType()));
        //退款失败
        quintetMap.put(new org.javatuples.Quintet(RegStatus.RegSuccess.getPatStatus(), OrderStatus.BackmonFail.getOrderStatus(), false, null, null),
                new Septet(RegisterStatusValue.BackmonFail.getRegStatusVal(), false, false, false, false, false, JumpTypeEnum.IM.getType()));
        quintetMap.put(new org.javatuples.Quintet(RegStatus.RegSuccess.getPatStatus(), OrderStatus.PayFail.getOrderStatus(), false, null, null),
                new Septet(RegisterStatusValue.PayFailed.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.DETAIL.getType()));

        // AutoBacknum with an unpaid order yields the same PayTimeout value as RegSuccess with an
        // unpaid order and a false flag. There is no AutoBacknum entry with a true flag, so that
        // query returns null.
        quintetMap.put(new org.javatuples.Quintet(RegStatus.AutoBacknum.getPatStatus(), OrderStatus.NoPay.getOrderStatus(), false, null, null),
                new Septet(RegisterStatusValue.PayTimeout.getRegStatusVal(), false, true, false, false, false, JumpTypeEnum.DETAIL.getType()));

        quintetMap.put(new org.javatuples.Quintet(RegStatus.AutoBacknum.getPatStatus(), OrderStatus.Backmoning.getOrderStatus(), false, null, null), // 退款中
                new Septet(RegisterStatusValue.BackMoning.getRegStatusVal(), false, false, false, false, false, JumpTypeEnum.IM.getType()));

        //退款成功
        quintetMap.put(new org.javatuples.Quintet(RegStatus.AutoBacknum.getPatStatus(), OrderStatus.BackmonSuccess.getOrderStatus(), false, null, null),
                new Septet(RegisterStatusValue.BackmonSuccess.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.IM.getType()));

        // Apart from the all-null key, this is the only key with a null order status. WinBacknum
        // matches it only when the query's order status is null. With Payed, it needs OLT_FINISH
        // or OLTING in the consultation position, as listed below.
        quintetMap.put(new org.javatuples.Quintet(RegStatus.WinBacknum.getPatStatus(), null, false, null, null),
                new Septet(RegisterStatusValue.OrderFinish.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.IM.getType()));

        quintetMap.put(new org.javatuples.Quintet(RegStatus.BackNum.getPatStatus(), OrderStatus.Backmoning.getOrderStatus(), false, null, null),
                new Septet(RegisterStatusValue.BackMoning.getRegStatusVal(), false, false, false, false, false, JumpTypeEnum.IM.getType()));

        // DocCancle with Payed is the only entry that yields WaitBack.
        quintetMap.put(new org.javatuples.Quintet(RegStatus.DocCancle.getPatStatus(), OrderStatus.Payed.getOrderStatus(), false, null, null),
                new Septet(RegisterStatusValue.WaitBack.getRegStatusVal(), false, false, false, false, false, JumpTypeEnum.DETAIL.getType()));
        // This BackmonSuccess value keeps all booleans false and jumps to DETAIL. Every other
        // BackmonSuccess value in this table sets the second and third booleans and jumps to IM.
        quintetMap.put(new org.javatuples.Quintet(RegStatus.DocCancle.getPatStatus(), OrderStatus.BackmonSuccess.getOrderStatus(), false, null, null),
                new Septet(RegisterStatusValue.BackmonSuccess.getRegStatusVal(), false, false, false, false, false, JumpTypeEnum.DETAIL.getType()));

        quintetMap.put(new org.javatuples.Quintet(RegStatus.BackNum.getPatStatus(), OrderStatus.BackmonSuccess.getOrderStatus(), false, null, null),
                new Septet(RegisterStatusValue.BackmonSuccess.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.IM.getType()));

        quintetMap.put(new org.javatuples.Quintet(RegStatus.WinBacknum.getPatStatus(), OrderStatus.Payed.getOrderStatus(), false, OltStatus.OLT_FINISH.getOltStatus(), null),
                new Septet(RegisterStatusValue.OrderFinish.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.IM.getType()));

        quintetMap.put(new org.javatuples.Quintet(RegStatus.WinBacknum.getPatStatus(), OrderStatus.Payed.getOrderStatus(), false, OltStatus.OLTING.getOltStatus(), null),
                new Septet(RegisterStatusValue.Visiting.getRegStatusVal(), false, false, false, false, false, JumpTypeEnum.IM.getType()));

        // Every key whose order status is Backmoning maps to BackMoning with all booleans false
        // and IM. The one exception is UserCancel, which maps to UserCancel with DETAIL.
        quintetMap.put(new org.javatuples.Quintet(RegStatus.PayTimeout.getPatStatus(), OrderStatus.Backmoning.getOrderStatus(), false, null, null),
                new Septet(RegisterStatusValue.BackMoning.getRegStatusVal(), false, false, false, false, false, JumpTypeEnum.IM.getType()));

        quintetMap.put(new org.javatuples.Quintet(RegStatus.UserCancel.getPatStatus(), OrderStatus.Backmoning.getOrderStatus(), false, null, null),
                new Septet(RegisterStatusValue.UserCancel.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.DETAIL.getType()));

        quintetMap.put(new org.javatuples.Quintet(RegStatus.UserCancel.getPatStatus(), OrderStatus.BackmonSuccess.getOrderStatus(), false, null, null),
                new Septet(RegisterStatusValue.UserCancel.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.DETAIL.getType()));

        // UserCancel with NoPay gives UserCancel whichever the flag is. Unlike RegSuccess, the
        // flag does not change the result here.
        quintetMap.put(new org.javatuples.Quintet(RegStatus.UserCancel.getPatStatus(), OrderStatus.NoPay.getOrderStatus(), false, null, null),
                new Septet(RegisterStatusValue.UserCancel.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.DETAIL.getType()));

        quintetMap.put(new org.javatuples.Quintet(RegStatus.UserCancel.getPatStatus(), OrderStatus.NoPay.getOrderStatus(), true, null, null),
                new Septet(RegisterStatusValue.UserCancel.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.DETAIL.getType()));

        quintetMap.put(new org.javatuples.Quintet(RegStatus.BackSuc.getPatStatus(), OrderStatus.BackmonSuccess.getOrderStatus(), false, null, null),
                new Septet(RegisterStatusValue.BackmonSuccess.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.IM.getType()));
        quintetMap.put(new org.javatuples.Quintet(RegStatus.BackSuc.getPatStatus(), OrderStatus.Backmoning.getOrderStatus(), false, null, null),
                new Septet(RegisterStatusValue.BackMoning.getRegStatusVal(), false, false, false, false, false, JumpTypeEnum.IM.getType()));
        //退款失败
        quintetMap.put(new org.javatuples.Quintet(RegStatus.BackSuc.getPatStatus(), OrderStatus.BackmonFail.getOrderStatus(), false, null, null),
                new Septet(RegisterStatusValue.BackmonFail.getRegStatusVal(), false, false, false, false, false, JumpTypeEnum.IM.getType()));

        // PayTimeout with Payed depends on the schedule position. Null gives OverTimeFinish, START
        // gives OrderFinish, and UNSTART matches no key, so the lookup returns null.
        quintetMap.put(new org.javatuples.Quintet(RegStatus.PayTimeout.getPatStatus(), OrderStatus.Payed.getOrderStatus(), false, null, null),
                new Septet(RegisterStatusValue.OverTimeFinish.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.IM.getType()));

        quintetMap.put(new org.javatuples.Quintet(RegStatus.PayTimeout.getPatStatus(), OrderStatus.Payed.getOrderStatus(), false, null, SchStatus.START.getSchStatus()),
                new Septet(RegisterStatusValue.OrderFinish.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.IM.getType()));

        // 与前面的键相同，值也相同
        quintetMap.put(new org.javatuples.Quintet(RegStatus.UserCancel.getPatStatus(), OrderStatus.Backmoning.getOrderStatus(), false, null, null),
                new Septet(RegisterStatusValue.UserCancel.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.DETAIL.getType()));

        // PayTimeout covers three order statuses: Backmoning, Payed and BackmonSuccess. PayTimeout
        // with NoPay has no entry and returns null.
        quintetMap.put(new org.javatuples.Quintet(RegStatus.PayTimeout.getPatStatus(), OrderStatus.BackmonSuccess.getOrderStatus(), false, null, null),
                new Septet(RegisterStatusValue.BackmonSuccess.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.IM.getType()));

        // ButtFail appears only with Backmoning and BackmonSuccess. Any other order status under
        // ButtFail finds no key.
        quintetMap.put(new org.javatuples.Quintet(RegStatus.ButtFail.getPatStatus(), OrderStatus.Backmoning.getOrderStatus(), false, null, null),
                new Septet(RegisterStatusValue.BackMoning.getRegStatusVal(), false, false, false, false, false, JumpTypeEnum.IM.getType()));
        //退款成功
        quintetMap.put(new org.javatuples.Quintet(RegStatus.ButtFail.getPatStatus(), OrderStatus.BackmonSuccess.getOrderStatus(), false, null, null),
                new Septet(RegisterStatusValue.BackmonSuccess.getRegStatusVal(), false, true, true, false, false, JumpTypeEnum.IM.getType()));

        //退款失败
        quintetMap.put(new org.javatuples.Quintet(RegStatus.RegSuccess.getPatStatus(), OrderStatus.BackmonFail.getOrderStatus(), false, null, null),
                new Septet(RegisterStatusValue.BackmonFail.getRegStatusVal(), false, false, false, false, false, JumpTypeEnum.IM.getType()));

        // Paying resolves to RegConfirming with DETAIL and all booleans false. It is listed only
        // under RegSuccess, so Paying with any other register status returns null.
        quintetMap.put(new org.javatuples.Quintet(RegStatus.RegSuccess.getPatStatus(), OrderStatus.Paying.getOrderStatus(), false, null, null),
                new Septet(RegisterStatusValue.RegConfirming.getRegStatusVal(), false, false, false, false, false, JumpTypeEnum.DETAIL.getType()));
    }

}
