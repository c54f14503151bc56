package com.wellebex.register.fragment;

import com.wellebex.base.util.ToastHelper;

import callback.MedicalInsuranceCallback;

/**
 * Bridges insurance payment events back to the fragment. A verified token continues to
 * requestPreRegister and then to the pay center. Errors clear the progress and toast the code and
 * status.
 */
class InsuranceCallback implements MedicalInsuranceCallback {
        final InsuranceCheckListener listener;

        InsuranceCallback(InsuranceCheckListener listener) {
            this.listener = listener;
        }

        public void onStart() {
            listener.fragment.activity.showProgress(listener.fragment.activity);
        }

        @Override
        public void onFail(String resultCode, String status) {
            listener.fragment.activity.dismissProgress();
            ToastHelper.showToast("code:" + resultCode + " result:" + status);
        }

        @Override
        public void onVerified() {
        }

        @Override
        public void onQrCode(String token) {
            InsuranceCheckListener insuranceListener = listener;
            insuranceListener.fragment.requestPreRegister(token, insuranceListener.regRes);
        }
    }
