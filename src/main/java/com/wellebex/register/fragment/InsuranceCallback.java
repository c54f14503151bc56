package com.wellebex.register.fragment;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.util.ToastHelper;

import callback.MedicalInsuranceCallback;

/**
 * Bridges insurance payment events back to the fragment. A passed check shows progress; the QR
 * token continues to requestPreRegister and then to the pay center. Errors clear the progress and toast the code and
 * status.
 */
class InsuranceCallback implements MedicalInsuranceCallback {
        final InsuranceCheckListener listener;

        InsuranceCallback(InsuranceCheckListener listener) {
            this.listener = listener;
        }

        @Override
        public void onVerified() {
            ((WellebexBaseActivity) listener.fragment.getActivity()).showProgress(((WellebexBaseActivity) listener.fragment.getActivity()));
        }

        @Override
        public void onFail(String resultCode, String status) {
            ((WellebexBaseActivity) listener.fragment.getActivity()).dismissProgress();
            ToastHelper.showToast("code:" + resultCode + " result:" + status);
        }

        @Override
        public void onQrCode(String token) {
            InsuranceCheckListener insuranceListener = listener;
            insuranceListener.fragment.requestPreRegister(token, insuranceListener.regRes);
        }
    }
