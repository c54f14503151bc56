/*
 * Defines two enums of string codes: SmsCodeType for kinds of verification code, and
 * WhiteCheckType whose constants map to string keys. Each constant holds its code in typeVal,
 * which often differs from the constant name, so lookups must go through getTypeVal.
 */
package com.wellebex.systemset.enums;

public class WhiteCheckEnums {
	public enum  SmsCodeType{
		MSG_VCODE("MSG_VCODE"),
        JYSHEET_VCODE("JYSHEET_VCODE"),
		EXAMREPORT_VCODE("EXAMREPORT_VCODE"),
		CHANGEPHONE_VCODE("CHANGEPHONE_VCODE"),
		BUILDPAT_VCODE("BUILDPAT_VCODE"),
		PAT_VCODE("PAT_VCODE");

		private String typeVal;

        SmsCodeType(String typeVal) {
            this.typeVal = typeVal;
        }

        public String getTypeVal() {
            return typeVal;
        }

        /**
         * Changing typeVal alters the shared constant for the whole process, because each enum
         * constant exists only once.
         */
        public void setTypeVal(String typeVal) {
            this.typeVal = typeVal;
        }
    }

	public enum WhiteCheckType {
		/**
		 * typeVal does not follow the constant name: CommonReg maps to "admin" and MealCharge to
		 * "charge". Match incoming keys with getTypeVal, not valueOf.
		 */
		CommonReg("admin"),
		TodayReg("today_regster"),
		UnifiedReg("unifiedReg"),
		IntelCommonReg("interna"),
		IntelTodayReg("today_regster_interna"),
		OtherplatReg("other_register"),
		VisitReg("visit_register"),
		Sheet("sheet"),
		NocardPat("nocard_pat"),
		Queue("queue"),
		Report("report"),
		Unpaid_fee("unpaid_fee"),
		Case_history("case_history"),
		Diag("diag"),
		Navigation("navigation"),
		OlineArchive("oline_archive"),
		MealCharge("charge"),
		hospitalizedCharge("hospitalizedcharge"),
		OnlineChat("onlinechat"),
		ExpertConsulting("expertconsulting"),
		Professionalconsulting("professionalconsulting"),
		WestInterna("west_interna"),
		VipEast("vipcliniceast"),
		VipWest("vipclinicwest"),
		Hosization("hosization"),
		CaseHistoryPrint("casehistoryprint"),
		CovidTestReg("covidtestreg"),
		IntelligentGuidance("intelligentGuidance"),
		VipclinicButton("vipclinicButton"),
		// 出院结算 dischargeSettlement
		DischargeSettlement("dischargeSettlement"),
		//指定复诊收费开关
		SpecialSectReg("specialSectReg");

		private String typeVal;

		WhiteCheckType(String typeVal) {
			this.typeVal = typeVal;
		}

		public String getTypeVal() {
			return typeVal;
		}

		/**
		 * As with SmsCodeType, a set here is seen by every user of the constant.
		 */
		public void setTypeVal(String typeVal) {
			this.typeVal = typeVal;
		}

	}
}
