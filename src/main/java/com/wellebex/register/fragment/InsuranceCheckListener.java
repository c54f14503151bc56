/*
 * Handles the answer to the insurance pre-check that RegisterListFragment.checkCanWindUp sends for
 * one booking. When the response reports a check, it starts the insurance payment with that
 * booking's card type, card number, name, patient id and phone, plus the configured base URL. It
 * passes an InsuranceCallback that reaches the fragment and the booking through this object's two
 * fields. Otherwise, or on failure, it only clears the progress that was shown before the request.
 */
package com.wellebex.register.fragment;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.medical.insurance.utils.PaymentHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.response.register.CanWindUpRes;
import com.wellebex.systemset.netbiz.response.register.RegisterListRes;

import java.util.List;

import app.config3.SysConfigCache;

class InsuranceCheckListener implements IHttpRequestListener<CanWindUpRes> {
        final RegisterListFragment fragment;
        final RegisterListRes regRes;

        InsuranceCheckListener(RegisterListFragment fragment, RegisterListRes regRes) {
            this.fragment = fragment;
            this.regRes = regRes;
        }

        @Override
        public void onSuccess(CanWindUpRes response, List<CanWindUpRes> totalResponse, String message) {
            // A null hasCheck counts as false, so the progress is cleared and no payment starts.
            if (response.getHasCheck() != null && response.getHasCheck()) {
                PaymentHelper.startPay(((WellebexBaseActivity) fragment.getActivity()), regRes.getCardNoType(), regRes.getCardNo(), regRes.getPatName(), regRes.getPatId().toString(), regRes.getPhoneNo(),
                        SysConfigCache.getConfigValue(DynamicConfigEnum.MEDICARE_BUS_INIT_BASE_URL), new InsuranceCallback(this));
            } else {
                ((WellebexBaseActivity) fragment.getActivity()).dismissProgress();
            }
        }

        @Override
        public void onFail(String resultCode, String status) {
            ((WellebexBaseActivity) fragment.getActivity()).dismissProgress();
        }
    }
