/*
 * Builds and sends the patient-related requests: registering, binding, verifying, authorising,
 * reading details and submitting medical records. Each method builds the REST URL, fills a
 * ParamMap from its arguments and passes everything to CloudUtil.postSecure. That call also gets
 * headers from buildHeaders(true), a security config from createSecurityConfig() and the caller's
 * listener wrapped in a CommonCallBack, along with the result class the listener expects. The
 * object keeps no state between calls. Each call reads the hospital id and, in most methods, the
 * language code at the moment it is made. Three methods flatten a list of PatPerfectUnitRes form
 * entries into extra keys, and three add a fresh random nonce.
 */
package com.wellebex.systemset.netbiz.request

import android.annotation.SuppressLint
import android.content.Context

import com.wellebex.abs.param.ParamMap
import com.wellebex.bridge.constants.DictCodes
import com.wellebex.net.callback.CommonCallBack
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.net.util.CloudUtil
import com.wellebex.systemset.netbiz.response.patient.FaceAuthFailListRes
import com.wellebex.systemset.netbiz.response.patient.MedicalInsuranceRes
import com.wellebex.systemset.netbiz.response.patient.PatBindRes
import com.wellebex.systemset.netbiz.response.patient.PatIdRes
import com.wellebex.systemset.netbiz.response.patient.PatPerfectUnitRes
import com.wellebex.systemset.netbiz.response.patient.PatSaveRes
import com.wellebex.systemset.netbiz.response.patient.PatVerifyRes
import com.wellebex.systemset.netbiz.response.patient.Patient
import com.wellebex.systemset.netbiz.response.patient.PatientDetailRes
import com.wellebex.systemset.netbiz.response.patient.PatientInfoAddData
import com.wellebex.systemset.netbiz.response.patient.PatientInfoRes
import com.wellebex.systemset.netbiz.response.patient.PatientMsgBundleData
import com.wellebex.systemset.netbiz.response.patient.PatientQrCodeRes
import com.wellebex.systemset.netbiz.response.patient.ResourceListRes
import com.wellebex.systemset.netbiz.response.patient.SubmitMedicalRecordRes
import com.wellebex.systemset.utils.LanguageUtils
import com.wellebex.udb.manager.WellebexServerManager
import com.wellebex.udb.manager.WellebexUrlManager
import com.wellebex.udb.request.base.BaseRequest

import java.util.UUID

/**
 * The suppression turns off Android lint's StaticFieldLeak check for this singleton. The object
 * declares no fields of its own, so the methods share nothing beyond what BaseRequest provides.
 */
@SuppressLint("StaticFieldLeak")
object PatientRequest2 : BaseRequest() {

    /**
     * Every request in this object is built the same way: the hospital id from
     * WellebexServerManager, service "20004", and a DictCodes entry that picks the operation. Only
     * that entry and the parameters differ.
     */
    @JvmStatic
    fun checkPatientBound(context: Context?, patId: Long?, httpRequestListener: IHttpRequestListener<Boolean>) {
        // The hospital id is read from WellebexServerManager on every call rather than stored
        // here. Each request therefore uses whatever id is current when it is sent.
        val requestUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", DictCodes.CODE_108)
        val paramsMap = ParamMap()
        // A nullable patId goes to putLong unchanged. Nothing here checks it, so the caller must
        // supply a usable id.
        paramsMap.putLong("patId", patId)
        paramsMap.put("language", LanguageUtils.languageCode())
        // The result class must match the listener's type argument, here Boolean for
        // IHttpRequestListener<Boolean>. Every method in this object keeps that pairing, so change
        // both together.
        CloudUtil.postSecure(requestUrl, paramsMap, buildHeaders(true), context, CommonCallBack(httpRequestListener), Boolean::class.java, createSecurityConfig())
    }

    @JvmStatic
    fun unbindPatient(context: Context?, patId: Long?, httpRequestListener: IHttpRequestListener<Boolean>) {
        // Same parameters as checkPatientBound; only the dictionary code differs (107 here, 108
        // there). Mixing up the two codes would swap the check with the unbind.
        val requestUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", DictCodes.CODE_107)
        val paramsMap = ParamMap()
        paramsMap.putLong("patId", patId)
        paramsMap.put("language", LanguageUtils.languageCode())
        CloudUtil.postSecure(requestUrl, paramsMap, buildHeaders(true), context, CommonCallBack(httpRequestListener), Boolean::class.java, createSecurityConfig())
    }

    @JvmStatic
    fun getPatientInfo(context: Context?, patId: Long?, httpRequestListener: IHttpRequestListener<PatientInfoRes?>) {
        // Reads a patient's info by id. getPatientInfoBlindsign returns the same PatientInfoRes
        // under CODE_109 and adds an isBlindsign field.
        val requestUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", DictCodes.CODE_110)
        val paramsMap = ParamMap()
        paramsMap.putLong("patId", patId)
        paramsMap.put("language", LanguageUtils.languageCode())
        CloudUtil.postSecure(requestUrl, paramsMap, buildHeaders(true), context, CommonCallBack(httpRequestListener), PatientInfoRes::class.java, createSecurityConfig())
    }

    @JvmStatic
    fun getPatientQrCode(context: Context?, patId: Long?, httpRequestListener: IHttpRequestListener<PatientQrCodeRes?>) {
        val requestUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", DictCodes.CODE_112)
        val paramsMap = ParamMap()
        // Only patId is sent. Unlike most requests here, no language code is added.
        paramsMap.putLong("patId", patId)
        CloudUtil.postSecure(requestUrl, paramsMap, buildHeaders(true), context, CommonCallBack(httpRequestListener), PatientQrCodeRes::class.java, createSecurityConfig())
    }

    @JvmStatic
    fun queryPatientDetail(context: Context?, patName: String?, cardNo: String?, patId: Long?, httpRequestListener: IHttpRequestListener<PatientDetailRes?>) {
        // Looks up detail by name, card number and id together. Any of the three may be null, and
        // no language code is sent.
        val requestUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", DictCodes.CODE_105)
        val paramsMap = ParamMap()
        paramsMap.put("patName", patName)
        paramsMap.put("cardNo", cardNo)
        paramsMap.putLong("patId", patId)
        CloudUtil.postSecure(requestUrl, paramsMap, buildHeaders(true), context, CommonCallBack(httpRequestListener), PatientDetailRes::class.java, createSecurityConfig())
    }

    @JvmStatic
    fun getPatient(context: Context?, httpRequestListener: IHttpRequestListener<Patient?>) {
        // No patient identifier is sent, only the language code, so which patient comes back is
        // decided outside this method.
        val requestUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", DictCodes.CODE_111)
        val paramsMap = ParamMap()
        paramsMap.put("language", LanguageUtils.languageCode())
        CloudUtil.postSecure(requestUrl, paramsMap, buildHeaders(true), context, CommonCallBack(httpRequestListener), Patient::class.java, createSecurityConfig())
    }

    @JvmStatic
    fun getResourceList(context: Context?, httpRequestListener: IHttpRequestListener<ResourceListRes?>) {
        // Same shape as getPatient: a language-only body and a ResourceListRes result.
        val requestUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", DictCodes.CODE_114)
        val paramsMap = ParamMap()
        paramsMap.put("language", LanguageUtils.languageCode())
        CloudUtil.postSecure(requestUrl, paramsMap, buildHeaders(true), context, CommonCallBack(httpRequestListener), ResourceListRes::class.java, createSecurityConfig())
    }

    @JvmStatic
    fun getFaceAuthFailList(context: Context?, listener: IHttpRequestListener<FaceAuthFailListRes?>) {
        val requestUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", DictCodes.CODE_104)
        // This is the only call that uses the postSecure form without a parameter map, so the
        // request carries no body fields, not even a language code.
        CloudUtil.postSecure(requestUrl, buildHeaders(true), context, CommonCallBack(listener), FaceAuthFailListRes::class.java, createSecurityConfig())
    }

    @JvmStatic
    fun getPatientInfoBlindsign(context: Context?, patId: Long?, isBlindsign: String?, httpRequestListener: IHttpRequestListener<PatientInfoRes?>) {
        val requestUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", DictCodes.CODE_109)
        val paramsMap = ParamMap()
        paramsMap.putLong("patId", patId)
        // isBlindsign is passed through as the caller's String. It is not converted or checked
        // here.
        paramsMap.put("isBlindsign", isBlindsign)
        paramsMap.put("language", LanguageUtils.languageCode())
        CloudUtil.postSecure(requestUrl, paramsMap, buildHeaders(true), context, CommonCallBack(httpRequestListener), PatientInfoRes::class.java, createSecurityConfig())
    }

    @JvmStatic
    fun setPatientRelation(context: Context?, patId: Long?, relation: Int?, httpRequestListener: IHttpRequestListener<Boolean>) {
        val requestUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", DictCodes.CODE_113)
        val paramsMap = ParamMap()
        paramsMap.putLong("patId", patId)
        // relation goes through putInteger so it stays typed as an Int. The server's reply comes
        // back as a Boolean.
        paramsMap.putInteger("relation", relation)
        paramsMap.put("language", LanguageUtils.languageCode())
        CloudUtil.postSecure(requestUrl, paramsMap, buildHeaders(true), context, CommonCallBack(httpRequestListener), Boolean::class.java, createSecurityConfig())
    }

    @JvmStatic
    fun perfectPatient(context: Context?, verifyCode: String?, data: PatientMsgBundleData?, list: List<PatPerfectUnitRes>?, httpRequestListener: IHttpRequestListener<PatIdRes?>) {
        // Sends the verification code and the basic identity fields from data, then appends the
        // form entries from list. No language code is sent. A null data leaves all three identity
        // values null, but they are still put.
        val url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", DictCodes.CODE_102)
        val map = ParamMap()
        map.put("verifyCode", verifyCode)
        map.put("patName", data?.patName)
        map.put("phoneNo", data?.patientPhone)
        map.put("cardNo", data?.cardNo)
        // A null or empty list sends only the four fixed fields above.
        if (list != null) {
            for (unitRes in list) {
                // Codes that contain one of these keys are reduced to the bare key
                if (unitRes.optionsCode != null && unitRes.optionsCode?.contains("signOffice") == true) {
                    unitRes.optionsCode = "signOffice"
                }
                if (unitRes.optionsCode != null && unitRes.optionsCode?.contains("expiryDate") == true) {
                    unitRes.optionsCode = "expiryDate"
                }
                // The number of selected value codes chooses the shape. Size 0 sends the free-text
                // optionsValue, and size 1 sends that single value code, both under optionsCode. A
                // null optionsValueCode (size null) and any size of two or more fall to else.
                when (unitRes.optionsValueCode?.size) {
                    0 -> {
                        map.put(unitRes.optionsCode ?: "", unitRes.optionsValue)
                    }

                    1 -> {
                        // The property is nullable, so let re-reads it. Reaching case 1 already
                        // shows it held exactly one element.
                        unitRes.optionsValueCode?.let { optionsValueCode ->
                            map.put(unitRes.optionsCode ?: "", optionsValueCode[0])
                        }
                    }

                    else -> {
                        // Pairs optionsCodes with optionsValueCode by index, and each pair becomes
                        // its own key. For example, codes [a, b, c] with values [x, y, z] add a=x,
                        // b=y and c=z.
                        val optionsCodes = unitRes.optionsCodes
                        val optionsValueCodes = unitRes.optionsValueCode
                        // When either list is null, this entry adds nothing to the request.
                        if (optionsValueCodes != null && optionsCodes != null) {
                            // Indexes 0 and 1 are read without a size check. optionsValueCode is
                            // known to have at least two elements here, but optionsCodes must also
                            // have at least two.
                            map.put(optionsCodes[0], optionsValueCodes[0])
                            map.put(optionsCodes[1], optionsValueCodes[1])
                            // The third pair is added only when both lists have one. Pairs beyond
                            // the third are never sent.
                            if (optionsCodes.size > 2 && optionsValueCodes.size > 2) {
                                map.put(optionsCodes[2], optionsValueCodes[2])
                            }
                        }
                    }
                }
            }
        }
        // The reply is parsed into PatIdRes for the listener.
        CloudUtil.postSecure(url, map, buildHeaders(true), context, CommonCallBack(httpRequestListener), PatIdRes::class.java, createSecurityConfig())
    }

    @JvmStatic
    fun getMedicalInsurance(context: Context?, patId: Long?, qrCode: String?, listener: IHttpRequestListener<MedicalInsuranceRes?>) {
        val requestUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", DictCodes.CODE_120)
        val paramsMap = ParamMap()
        paramsMap.putLong("patId", patId)
        paramsMap.put("qrCode", qrCode)
        CloudUtil.postSecure(requestUrl, paramsMap, buildHeaders(true), context, CommonCallBack(listener), MedicalInsuranceRes::class.java, createSecurityConfig())
    }

    @JvmStatic
    fun authorizePatient(context: Context?, verifyCode: String?, data: PatientMsgBundleData?, list: List<PatPerfectUnitRes>?, listener: IHttpRequestListener<String?>) {
        // Sends the identity and authorisation fields from data, including patientId as patId and
        // accessPatId. It then flattens list exactly as perfectPatient does, so keep the two loops
        // in step. No language code is sent.
        val url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", DictCodes.CODE_106)
        val map = ParamMap()
        map.put("verifyCode", verifyCode)
        map.putLong("patId", data?.patientId)
        map.put("authStatus", data?.authStatus)
        map.putInteger("relation", data?.relation)
        map.put("patName", data?.patName)
        map.put("cardNo", data?.cardNo)
        map.put("accessPatId", data?.accessPatId)
        map.put("phoneNo", data?.patientPhone)
        if (list != null) {
            for (unitRes in list) {
                // Codes that contain one of these keys are reduced to the bare key
                if (unitRes.optionsCode != null && unitRes.optionsCode?.contains("signOffice") == true) {
                    unitRes.optionsCode = "signOffice"
                }
                if (unitRes.optionsCode != null && unitRes.optionsCode?.contains("expiryDate") == true) {
                    unitRes.optionsCode = "expiryDate"
                }
                // Same size-based choice as in perfectPatient. A null optionsValueCode falls to
                // else and adds nothing.
                when (unitRes.optionsValueCode?.size) {
                    0 -> {
                        map.put(unitRes.optionsCode ?: "", unitRes.optionsValue)
                    }

                    1 -> {
                        unitRes.optionsValueCode?.let { optionsValueCode ->
                            map.put(unitRes.optionsCode ?: "", optionsValueCode[0])
                        }
                    }

                    else -> {
                        val optionsCodes = unitRes.optionsCodes
                        val optionsValueCodes = unitRes.optionsValueCode
                        if (optionsValueCodes != null && optionsCodes != null) {
                            // optionsCodes must hold at least two entries here; at most three
                            // pairs are sent.
                            map.put(optionsCodes[0], optionsValueCodes[0])
                            map.put(optionsCodes[1], optionsValueCodes[1])
                            if (optionsCodes.size > 2 && optionsValueCodes.size > 2) {
                                map.put(optionsCodes[2], optionsValueCodes[2])
                            }
                        }
                    }
                }
            }
        }
        // The reply is delivered as a String.
        CloudUtil.postSecure(url, map, buildHeaders(true), context, CommonCallBack(listener), String::class.java, createSecurityConfig())
    }

    @JvmStatic
    fun signAuthorization(context: Context?, sign: String?, patId: Long?, authStatus: String?, relation: Int?, patName: String?, cardNo: String?, patInfos: List<PatPerfectUnitRes>?, httpRequestListener: IHttpRequestListener<String?>) {
        // Takes the identity fields as separate arguments rather than from a data object.
        val requestUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", DictCodes.CODE_115)
        val paramsMap = ParamMap()
        paramsMap.put("sign", sign)
        paramsMap.putLong("patId", patId)
        paramsMap.put("authStatus", authStatus)
        paramsMap.putInteger("relation", relation)
        paramsMap.put("patName", patName)
        paramsMap.put("cardNo", cardNo)
        if (patInfos != null) {
            for (patInfo in patInfos) {
                // Unlike perfectPatient and authorizePatient, this loop never modifies the
                // caller's entries. The key is shortened only in the size-0 case, while
                // single-value and multi-value entries keep their codes unchanged.
                when (patInfo.optionsValueCode?.size) {
                    0 -> {
                        // The else-if order means a code containing both words is sent as
                        // "signOffice" here. The rewrites in perfectPatient would give
                        // "expiryDate" for the same code.
                        if (patInfo.optionsCode != null && patInfo.optionsCode?.contains("signOffice") == true) {
                            paramsMap.put("signOffice", patInfo.optionsValue)
                        } else if (patInfo.optionsCode != null && patInfo.optionsCode?.contains("expiryDate") == true) {
                            paramsMap.put("expiryDate", patInfo.optionsValue)
                        } else {
                            // Any other free-text entry is sent under its own code.
                            paramsMap.put(patInfo.optionsCode ?: "", patInfo.optionsValue)
                        }
                    }

                    1 -> {
                        patInfo.optionsValueCode?.let { optionsValueCode ->
                            paramsMap.put(patInfo.optionsCode ?: "", optionsValueCode[0])
                        }
                    }

                    else -> {
                        val optionsCodes = patInfo.optionsCodes
                        val optionsValueCodes = patInfo.optionsValueCode
                        if (optionsValueCodes != null && optionsCodes != null) {
                            // optionsCodes needs at least two entries; at most three pairs are
                            // sent.
                            paramsMap.put(optionsCodes[0], optionsValueCodes[0])
                            paramsMap.put(optionsCodes[1], optionsValueCodes[1])
                            if (optionsCodes.size > 2 && optionsValueCodes.size > 2) {
                                paramsMap.put(optionsCodes[2], optionsValueCodes[2])
                            }
                        }
                    }
                }
            }
        }
        // The language code is put after all option entries.
        paramsMap.put("language", LanguageUtils.languageCode())
        CloudUtil.postSecure(requestUrl, paramsMap, buildHeaders(true), context, CommonCallBack(httpRequestListener), String::class.java, createSecurityConfig())
    }

    @JvmStatic
    fun verifyPatient(
        context: Context?,
        patName: String?,
        cardNo: String?,
        relation: Int?,
        listener: IHttpRequestListener<PatVerifyRes?>
    ) {
        // Checks a patient by name, card number and relation under CODE_101, and returns
        // PatVerifyRes.
        val url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", DictCodes.CODE_101)
        val map = ParamMap()
        map.put("patName", patName)
        map.put("cardNo", cardNo)
        map.putInteger("relation", relation)
        map.put("language", LanguageUtils.languageCode())
        CloudUtil.postSecure(url, map, buildHeaders(true), context, CommonCallBack(listener), PatVerifyRes::class.java, createSecurityConfig())
    }

    fun addPatient(context: Context?, data: PatientInfoAddData?, listener: IHttpRequestListener<Any?>) {
        val url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", DictCodes.CODE_133)
        val map = ParamMap()
        map.put("patName", data?.patName)
        map.put("cardNo", data?.cardNo)
        map.put("cardNoType", data?.cardNoType)
        map.put("phoneNo", data?.phoneNo)
        map.put("patType", data?.patType)
        map.put("countryCurrent", data?.countryCurrent)
        map.put("provinceCurrent", data?.provinceCurrent)
        map.put("cityCurrent", data?.cityCurrent)
        map.put("areaCurrent", data?.areaCurrent)
        map.put("addressCurrent", data?.addressCurrent)
        map.put("zipCurrent", data?.zipCurrent)
        map.put("sex", data?.sex)
        map.put("birthDay", data?.birthDay)
        map.putInteger("relation", data?.relation)
        map.put("foreignName", data?.foreignName)
        map.put("foreignCardNo", data?.foreignCardNo)
        map.put("foreignPhone", data?.foreignPhone)
        map.put("language", LanguageUtils.languageCode())
        CloudUtil.postSecure(url, map, buildHeaders(true), context, CommonCallBack(listener), Any::class.java, createSecurityConfig())
    }

    /**
     * The phone number comes from the phoneNo argument, not data.phoneNo. bindPatientWithPhone
     * reads it from data instead.
     */
    fun bindPatient(context: Context?, data: PatientInfoAddData?, verifyCode: String?, phoneNo: String?, listener: IHttpRequestListener<PatBindRes?>) {
        val url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", DictCodes.CODE_136)
        val map = ParamMap()
        // A random UUID with its hyphens removed gives 32 hex characters, and each call produces a
        // new one. Only bindPatient, savePatient and bindPatientWithPhone send a nonce.
        map.put("nonce", UUID.randomUUID().toString().replace("-", ""))
        map.put("patName", data?.patName)
        map.put("cardNo", data?.cardNo)
        map.put("phoneNo", phoneNo)
        map.put("cardNoType", data?.cardNoType)
        map.putInteger("relation", data?.relation)
        map.put("verifyCode", verifyCode)
        map.put("language", LanguageUtils.languageCode())
        CloudUtil.postSecure(url, map, buildHeaders(true), context, CommonCallBack(listener), PatBindRes::class.java, createSecurityConfig())
    }

    /**
     * Reads patient detail using an id and a verification code. It returns the same
     * PatientDetailRes type that submitMedicalRecord and resubmitMedicalRecord send back.
     */
    fun getPatientDetailByCode(context: Context?, patId: Long?, verifyCode: String?, listener: IHttpRequestListener<PatientDetailRes?>) {
        val url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", DictCodes.CODE_134)
        val map = ParamMap()
        map.putLong("patId", patId)
        map.put("verifyCode", verifyCode)
        map.put("language", LanguageUtils.languageCode())
        CloudUtil.postSecure(url, map, buildHeaders(true), context, CommonCallBack(listener), PatientDetailRes::class.java, createSecurityConfig())
    }

    /**
     * Sends every listed field of a PatientDetailRes under CODE_131. resubmitMedicalRecord sends
     * the identical field list under CODE_135, so a field added to one must be added to the other.
     */
    fun submitMedicalRecord(context: Context?, res: PatientDetailRes?, listener: IHttpRequestListener<SubmitMedicalRecordRes?>) {
        val url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", DictCodes.CODE_131)
        val map = ParamMap()
        // A null res still sends every key, each with a null value.
        map.putLong("patId", res?.patId)
        map.put("checkStatus", res?.checkStatus)
        map.put("patName", res?.patName)
        map.put("cardNo", res?.cardNo)
        map.put("phoneNo", res?.phoneNo)
        map.put("marital", res?.marital)
        map.put("countryHouse", res?.countryHouse)
        map.put("provinceHouse", res?.provinceHouse)
        map.put("cityHouse", res?.cityHouse)
        map.put("areaHouse", res?.areaHouse)
        map.put("addressHouse", res?.addressHouse)
        map.put("zipHouse", res?.zipHouse)
        map.put("countryCurrent", res?.countryCurrent)
        map.put("provinceCurrent", res?.provinceCurrent)
        map.put("cityCurrent", res?.cityCurrent)
        map.put("areaCurrent", res?.areaCurrent)
        map.put("zipCurrent", res?.zipCurrent)
        map.put("addressCurrent", res?.addressCurrent)
        map.put("vocation", res?.vocation)
        map.put("company", res?.company)
        map.put("telOffice", res?.telOffice)
        map.put("companyZip", res?.companyZip)
        map.put("foreignName", res?.foreignName)
        map.put("foreignCardNo", res?.foreignCardNo)
        map.put("foreignRelation", res?.foreignRelation)
        map.put("foreignAddress", res?.foreignAddress)
        map.put("foreignPhone", res?.foreignPhone)
        map.put("provinceCompany", res?.provinceCompany)
        map.put("cityCompany", res?.cityCompany)
        map.put("age", res?.age)
        map.put("areaBirth", res?.areaBirth)
        map.put("birthDay", res?.birthDay)
        map.put("cardNoType", res?.cardNoType)
        map.put("cityBirth", res?.cityBirth)
        map.put("country", res?.country)
        map.put("countryBirth", res?.countryBirth)
        map.put("homePlace", res?.homePlace)
        map.put("nation", res?.nation)
        map.put("patType", res?.patType)
        map.put("provinceBirth", res?.provinceBirth)
        map.put("sex", res?.sex)
        map.put("documentId", res?.documentId)
        map.put("foreignProvince", res?.foreignProvince)
        map.put("foreignCity", res?.foreignCity)
        map.put("foreignArea", res?.foreignArea)
        // language is the only field not taken from res.
        map.put("language", LanguageUtils.languageCode())
        CloudUtil.postSecure(url, map, buildHeaders(true), context, CommonCallBack(listener), SubmitMedicalRecordRes::class.java, createSecurityConfig())
    }

    fun savePatient(context: Context?, data: PatientInfoAddData?, verifyCode: String?, listener: IHttpRequestListener<PatSaveRes?>) {
        // Shares most fields with addPatient but adds a nonce, verifyCode and chnName. It leaves
        // out the foreign-contact fields.
        val url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", DictCodes.CODE_132)
        val map = ParamMap()
        // A fresh 32-character nonce is made on each call, as in bindPatient.
        map.put("nonce", UUID.randomUUID().toString().replace("-", ""))
        map.put("patName", data?.patName)
        map.put("cardNo", data?.cardNo)
        map.put("cardNoType", data?.cardNoType)
        map.put("phoneNo", data?.phoneNo)
        map.put("patType", data?.patType)
        map.putInteger("relation", data?.relation)
        map.put("countryCurrent", data?.countryCurrent)
        map.put("provinceCurrent", data?.provinceCurrent)
        map.put("cityCurrent", data?.cityCurrent)
        map.put("areaCurrent", data?.areaCurrent)
        map.put("addressCurrent", data?.addressCurrent)
        map.put("zipCurrent", data?.zipCurrent)
        map.put("sex", data?.sex)
        map.put("birthDay", data?.birthDay)
        // verifyCode comes from the argument, not from data.
        map.put("verifyCode", verifyCode)
        map.put("chnName", data?.chnName)
        map.put("language", LanguageUtils.languageCode())
        CloudUtil.postSecure(url, map, buildHeaders(true), context, CommonCallBack(listener), PatSaveRes::class.java, createSecurityConfig())
    }

    /**
     * Sends the same field set as submitMedicalRecord; only the dictionary code (135) differs.
     */
    fun resubmitMedicalRecord(context: Context?, res: PatientDetailRes?, listener: IHttpRequestListener<SubmitMedicalRecordRes?>) {
        val url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", DictCodes.CODE_135)
        val map = ParamMap()
        // A null res still sends every key, each with a null value.
        map.putLong("patId", res?.patId)
        map.put("checkStatus", res?.checkStatus)
        map.put("patName", res?.patName)
        map.put("cardNo", res?.cardNo)
        map.put("phoneNo", res?.phoneNo)
        map.put("marital", res?.marital)
        map.put("countryHouse", res?.countryHouse)
        map.put("provinceHouse", res?.provinceHouse)
        map.put("cityHouse", res?.cityHouse)
        map.put("areaHouse", res?.areaHouse)
        map.put("addressHouse", res?.addressHouse)
        map.put("zipHouse", res?.zipHouse)
        map.put("countryCurrent", res?.countryCurrent)
        map.put("provinceCurrent", res?.provinceCurrent)
        map.put("cityCurrent", res?.cityCurrent)
        map.put("areaCurrent", res?.areaCurrent)
        map.put("zipCurrent", res?.zipCurrent)
        map.put("addressCurrent", res?.addressCurrent)
        map.put("vocation", res?.vocation)
        map.put("company", res?.company)
        map.put("telOffice", res?.telOffice)
        map.put("companyZip", res?.companyZip)
        map.put("foreignName", res?.foreignName)
        map.put("foreignCardNo", res?.foreignCardNo)
        map.put("foreignRelation", res?.foreignRelation)
        map.put("foreignAddress", res?.foreignAddress)
        map.put("foreignPhone", res?.foreignPhone)
        map.put("provinceCompany", res?.provinceCompany)
        map.put("cityCompany", res?.cityCompany)
        map.put("age", res?.age)
        map.put("areaBirth", res?.areaBirth)
        map.put("birthDay", res?.birthDay)
        map.put("cardNoType", res?.cardNoType)
        map.put("cityBirth", res?.cityBirth)
        map.put("country", res?.country)
        map.put("countryBirth", res?.countryBirth)
        map.put("homePlace", res?.homePlace)
        map.put("nation", res?.nation)
        map.put("patType", res?.patType)
        map.put("provinceBirth", res?.provinceBirth)
        map.put("sex", res?.sex)
        map.put("documentId", res?.documentId)
        map.put("foreignProvince", res?.foreignProvince)
        map.put("foreignCity", res?.foreignCity)
        map.put("foreignArea", res?.foreignArea)
        map.put("language", LanguageUtils.languageCode())
        CloudUtil.postSecure(url, map, buildHeaders(true), context, CommonCallBack(listener), SubmitMedicalRecordRes::class.java, createSecurityConfig())
    }

    fun cancelPatientAccess(context: Context?, accessPatId: String?, data: PatientMsgBundleData?, listener: IHttpRequestListener<String?>) {
        // accessPatId comes from the argument, whereas authorizePatient reads it from data. No
        // language code is sent.
        val url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", DictCodes.CODE_103)
        val map = ParamMap()
        map.put("accessPatId", accessPatId)
        map.put("patName", data?.patName)
        map.put("sex", data?.sex)
        map.put("cardNo", data?.cardNo)
        // The phone field is read from data.patientPhone, as in perfectPatient and
        // authorizePatient.
        map.put("phoneNo", data?.patientPhone)
        map.put("cardNoType", data?.cardNoType)
        map.putInteger("relation", data?.relation)
        CloudUtil.postSecure(url, map, buildHeaders(true), context, CommonCallBack(listener), String::class.java, createSecurityConfig())
    }

    fun bindPatientWithPhone(context: Context?, data: PatientInfoAddData?, verifyCode: String?, listener: IHttpRequestListener<PatBindRes?>) {
        // Unlike bindPatient, this takes the phone number from data.phoneNo. It uses CODE_130 and
        // returns the same PatBindRes.
        val url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", DictCodes.CODE_130)
        val map = ParamMap()
        // A fresh nonce is made on each call, so repeating the call never reuses one.
        map.put("nonce", UUID.randomUUID().toString().replace("-", ""))
        map.put("patName", data?.patName)
        map.put("cardNo", data?.cardNo)
        map.putInteger("relation", data?.relation)
        map.put("cardNoType", data?.cardNoType)
        map.put("phoneNo", data?.phoneNo)
        map.put("verifyCode", verifyCode)
        map.put("language", LanguageUtils.languageCode())
        CloudUtil.postSecure(url, map, buildHeaders(true), context, CommonCallBack(listener), PatBindRes::class.java, createSecurityConfig())
    }
}
