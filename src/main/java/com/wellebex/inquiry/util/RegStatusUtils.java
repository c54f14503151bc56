/*
 * Turns raw registration, order, consultation and check-in codes into a display tuple for the
 * inquiry screens. resolveRegStateDetail normalises five fields into a Quintet, clearing flags
 * that do not apply to the current order state. resolveRegState does the same for a Triplet of
 * order status, pay flag and treatment status. Both then look up the resulting Septet of text,
 * booleans and an integer in RegisterStatusMapping. getRegStatusText formats a status string into
 * a localized resource.
 */
package com.wellebex.inquiry.util;

import android.content.Context;

import com.wellebex.bridge.enums.OnlineRegStatusEnums;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.config.RegisterStatusMapping;

import org.javatuples.Quintet;
import org.javatuples.Septet;
import org.javatuples.Triplet;

public class RegStatusUtils {


    /**
     * 根据预约状态、订单状态等计算详情页展示的状态
     */

    public static Septet<String, Boolean, Boolean, Boolean, Boolean, Boolean, Integer> resolveRegStateDetail(
            Integer regStatus, Integer orderStatus, Integer orderRefundfee, Integer oltStatus, Integer checkInStatus, Integer refundBackmonStatus) {

        // The pay flag starts true only for a positive orderRefundfee; the rules below can only
        // clear it, never set it.
        boolean payStatus = false;
        if (orderRefundfee != null && orderRefundfee > 0) {
            payStatus = true;
        }
        Quintet<Integer, Integer, Boolean, Integer, Integer> triplet;
        // With no order status, all five key fields are null whatever the other inputs are, so the
        // mapping receives an all-null key.
        if (orderStatus == null) {
            triplet = new Quintet<>(null, null, null, null, null);
        } else {
            // 只有未支付时才保留可支付标记
            if (orderStatus != OnlineRegStatusEnums.OrderStatus.NoPay.getOrderStatus()) {
                payStatus = false;
            }

            // 未支付或已接诊时清空报到状态
            if (orderStatus != OnlineRegStatusEnums.OrderStatus.Payed.getOrderStatus() || oltStatus != OnlineRegStatusEnums.OltStatus.NoOLT.getOltStatus()) {
                checkInStatus = null;
            }
            // 未支付时清空接诊状态
            if (orderStatus != OnlineRegStatusEnums.OrderStatus.Payed.getOrderStatus()) {
                oltStatus = null;
            }
            // 支付超时
            if (OnlineRegStatusEnums.RegStatus.PayTimeout.getPatStatus() == regStatus) {
                oltStatus = null;
            }
            // 医生取消
            if (OnlineRegStatusEnums.RegStatus.DocCancle.getPatStatus() == regStatus) {
                oltStatus = null;
                checkInStatus = null;
            }
            // 预约成功但仍在支付中
            if (OnlineRegStatusEnums.RegStatus.RegSuccess.getPatStatus() == regStatus && OnlineRegStatusEnums.OrderStatus.Paying.getOrderStatus() == orderStatus) {
                oltStatus = null;
                checkInStatus = null;
                payStatus = false;
            }

            //退款失败时，直接更改为预约成功状态
            if (OnlineRegStatusEnums.OrderStatus.BackmonFail.getOrderStatus() == orderStatus) {
                regStatus = OnlineRegStatusEnums.RegStatus.RegSuccess.getPatStatus();
                payStatus = false;
                oltStatus = null;
                checkInStatus = null;
            }

            triplet = new Quintet<>(regStatus, orderStatus, payStatus, oltStatus, checkInStatus);
        }
        return RegisterStatusMapping.getSeptetByQuintet(triplet);
    }

    public static Septet<String, Boolean, Boolean, Boolean, Boolean, Boolean, Integer> resolveRegState(Integer orderStatus, Integer orderRefundfee, String internetTreamentStatus) {

        boolean payStatus = false;
        if (orderRefundfee != null && orderRefundfee > 0) {
            payStatus = true;
        }
        String treatmentStatus;
        // The treatment status is passed through only when the order status is null or Payed;
        // otherwise it is cleared.
        if (orderStatus == null || OnlineRegStatusEnums.OrderStatus.Payed.getOrderStatus() == orderStatus) {
            treatmentStatus = internetTreamentStatus;
        } else {
            treatmentStatus = null;
        }

        // 用户主动取消时始终保留该状态
        if (internetTreamentStatus != null && internetTreamentStatus.equals(OnlineRegStatusEnums.InternetTreamentStatus.USER_CANCELED.getStatus())) {
            treatmentStatus = internetTreamentStatus;
        }

        // 只有未支付时才保留可支付标记
        if (orderStatus == null || OnlineRegStatusEnums.OrderStatus.NoPay.getOrderStatus() != orderStatus) {
            payStatus = false;
        }
        return RegisterStatusMapping.getSeptetByTriplet(new Triplet<>(orderStatus, payStatus, treatmentStatus));
    }


    /**
     * regStatus is inserted as the format argument of the resource string.
     */
    public static String getRegStatusText(Context context, String regStatus) {
        return context.getString(R.string.wellebex_inquiry_detail_regstatus, regStatus);
    }
}
