/*
 * Maps integer status codes from speech recognition, synthesis, data upload, semantic and
 * voiceprint operations to Chinese messages, and wraps them in ErrorInfo objects or JSON strings.
 * The public constants are the codes. getErrorMessage is the main lookup table, and toJson and
 * getErrorDescription both read from it, while the static createErrorObject uses its own much
 * shorter switch. The instance methods createConvertedError, createError and
 * createOriginalCodeError first pass a code through convertErrorCode, a hook that returns its
 * input unchanged here, and then look up the text; all three return null for 0. The class keeps no
 * state besides its constants.
 */
package app.error;

import com.unisound.common.LogUtil;
import com.unisound.sdk.ErrorInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every code is a static final int set from a literal, which makes it a compile-time constant;
 * that is what lets getErrorMessage and createErrorObject use these names as case labels. Java
 * rejects two case labels with the same value in one switch, so when two constants share a value
 * only one of them can be listed there.
 */
public class ErrorCodes {

    /**
     * Codes -90001 to -90004 each have their own text in getErrorMessage; for example,
     * getErrorMessage(-90002) returns 模型加载失败！.
     */
    public static final int MODEL_GENERATE_FAILED  =-90001;
    public static final int MODEL_LOAD_FAILED  =-90002;
    public static final int SYNTHESIS_TEXT_UNAVAILABLE  =-90003;//合成文本不可用
    public static final int OFFLINE_SYNTHESIS_SET_TEXT_ERROR  =-90004; //离线合成设置文成出错

    /**
     * The run -91100 to -91106 continues with OFFLINE_TTS_SWITCHING_SPEAKER at -91107, declared
     * further down; every code in the run has its own case in getErrorMessage.
     */
    public static final int ONLINE_SYNTHESIS_INIT_ERROR  =-91100;
    public static final int PLAYER_OPEN_AUDIO_SOURCE_ERROR  =-91101;
    public static final int PLAYER_ERROR  =-91102;
    public static final int OFFLINE_TTS_NOT_INITIALIZED  =-91103;
    public static final int OFFLINE_TTS_BUSY_SYNTHESIZING  =-91104;
    public static final int OFFLINE_TTS_SWITCH_SPEAKER_ERROR  =-91105;
    public static final int OFFLINE_TTS_ENGINE_INFO_ERROR  =-91106;


    /**
     * -91000 to -91010 leave out -91007, which has no constant and no case, so
     * getErrorMessage(-91007) returns the default 其他异常.
     */
    public static final int INIT_ERROR  =-91000;
    public static final int NOT_INITIALIZED_ERROR  =-91001;
    public static final int REQUEST_INIT_ERROR  =-91002;
    public static final int NETWORK_ERROR  =-91003;
    public static final int HTTP_PROTOCOL_ERROR  =-91004;

    /**
     * DECODE_ERROR here and SERVICE_DECODE_ERROR at -91825 are separate codes, but getErrorMessage
     * gives both the same text 解码错误, so only the number tells them apart.
     */
    public static final int DECODE_ERROR  =-91005;
    public static final int SYNTHESIS_NOT_STARTED  =-91006;
    public static final int GET_RESPONSE_ERROR  =-91008;
    public static final int SEND_REQUEST_ERROR  =-91009;
    public static final int NO_RESPONSE_ERROR  =-91010;


    public static final int OFFLINE_TTS_SWITCHING_SPEAKER  =-91107;
    /**
     * -91131 to -91158 each have a case in getErrorMessage; numbers in between, such as -91139 or
     * -91150, have no constant and map to 其他异常.
     */
    public static final int TEXT_FILE_EMPTY  =-91131;// 文本文件为空
    public static final int TEXT_FILE_TOO_LONG  =-91132;// 文本文件过长
    public static final int SERVICE_SETTING_ERROR  =-91133;
    public static final int GET_INFO_ERROR  =-91134;// "获取信息错误
    public static final int AUDIO_FORMAT_UNSUPPORTED  =-91135;// "语音格式不支持"
    public static final int DECODE_FORMAT_UNSUPPORTED  =-91136;// "解码格式不支持"
    public static final int IP_ADDRESS_SETTING_ERROR  =-91137;// "IP 地址设置错误
    public static final int HANDLE_ERROR  =-91138;// "句柄错误
    public static final int TOKEN_GENERATE_ERROR  =-91141;
    public static final int PARAM_SETTING_ID_ERROR  =-91151;// "参数设置ID错误
    public static final int PARAM_SETTING_ERROR  =-91152;// 参数设置错误
    public static final int ENCRYPT_VERSION_SETTING_ERROR  =-91153;// "设置加密版本 错误
    public static final int SERVER_SIGNATURE_VERIFY_ERROR  =-91154;// "服务器签名错误
    public static final int REQUEST_TIME_TOO_LONG  =-91155;
    public static final int PCM_TRANSFER_FAILED  =-91156;// 传输pcm失败
    public static final int INVALID_INPUT_DATA  =-91157;// 输入数据非法
    public static final int SECRET_NOT_SET  =-91158;// 没有设置secret
    /**
     * Only the six codes -91700 to -91704 and -91707 exist in this run; -91705 and -91706 have no
     * constant and get 其他异常.
     */
    public static final int BAD_REQUEST  =-91700;
    public static final int UNAUTHORIZED  =-91701;//未授权
    public static final int PAYMENT_REQUIRED  =-91702;//付款
    public static final int FORBIDDEN  =-91703;//禁止
    public static final int NOT_FOUND  =-91704;//not found
    public static final int PROXY_AUTHENTICATION_REQUIRED  =-91707;

    public static final int NO_BASE_SERVICE_AVAILABLE  =-91721;
    public static final int MISSING_KEY_INFO  =-91722;
    public static final int SERVICE_CONNECT_ERROR  =-91723;//服务连接错误
    public static final int REQUEST_INFO_LOST  =-91724;//本次请求信息丢失"
    public static final int INVALID_APP_KEY  =-91725;
    public static final int UNSUPPORTED_REQUEST_COMMAND  =-91726;
    public static final int VERIFY_ERROR  =-91727;// "验证错误"

    /**
     * MISSING_SESSION_ID and REQUEST_WITHOUT_SESSION_ID both concern a missing session ID, yet
     * they are distinct codes with distinct texts, so callers must compare against the exact one
     * the source reports.
     */
    public static final int MISSING_SESSION_ID = -91730;//未带sessionID错误
    public static final int TOKEN_VERIFY_ERROR = -91731;
    public static final int CORE_SERVICE_NOT_FOUND = -91732;//找不到核心服务
    public static final int REQUEST_WITHOUT_SESSION_ID = -91733;//请求无sessionID
    public static final int NO_SUCH_SERVICE = -91734;//没有该服务
    public static final int REQUEST_TOO_FREQUENT = -91735;
    public static final int PARAM_ERROR = -91736;


    /**
     * -91803 has no constant, so the NLU run skips from -91802 to -91804, and -91803 maps to 其他异常.
     */
    public static final int NLU_RESULT_FORMAT_ERROR = -91800;// nlu 返回格式错误
    public static final int NLU_RESULT_EMPTY = -91801;
    public static final int NLU_PARAM_PARSE_ERROR = -91802;
    public static final int NLU_PROCESS_ERROR = -91804;// nlu 处理过程中出错
    public static final int TRAFFIC_PARAMETER_ERROR = -91805;// nlu trafficParameter错误
    public static final int NLU_RESOURCE_INIT_ERROR = -91806;// nlu 资源初始化错误
    public static final int POST_PROCESS_ERROR = -91807;// 后处理错误

    public static final int INSUFFICIENT_SERVICE_RESOURCES = -91811;// 服务资源不足
    public static final int ENGINE_RETURN_ERROR = -91812;
    public static final int RESOURCE_STATE_ERROR = -91813;
    public static final int REQUEST_TIMEOUT = -91814;// 请求超时
    public static final int RESOURCE_ALLOCATION_ERROR = -91815;// 资源分配错误
    public static final int UNSUPPORTED_SERVICE = -91816;// 不支持的服务
    public static final int UNSUPPORTED_COMMAND = -91817;// 不支持的命令
    public static final int SERVICE_PARAM_ERROR = -91818;// 服务参数错误
    /**
     * UNKNOWN_ERROR has its own text 未知错误, which differs from the 其他异常 that getErrorMessage
     * returns for any code without a case.
     */
    public static final int UNKNOWN_ERROR = -91819;// 未知错误
    public static final int FAR_FIELD_UNSUPPORTED = -91820;// 不支持远讲
    public static final int UNSUPPORTED_ENCODING_RATE = -91821;// 不支持的编码率  encoding rate
    public static final int UNSUPPORTED_COMPRESS_FORMAT = -91822;// 不支持的压缩格式 encoding compress
    public static final int AUDIO_FILE_TOO_LONG = -91823;
    public static final int APP_KEY_AND_USER_ID_EMPTY = -91824;// "appKey和userId为空"
    public static final int SERVICE_DECODE_ERROR = -91825;// "解码错误"
    public static final int UNSUPPORTED_DOMAIN = -91826;// 不支持的领域 domain

    /**
     * -91830 to -91833 cover text input checks and each has its own case; TEXT_EMPTY here is
     * separate from TEXT_FILE_EMPTY at -91131.
     */
    public static final int TEXT_TOO_LONG = -91830;
    public static final int DECODER_ENCODING_MISMATCH = -91831;
    public static final int UNSUPPORTED_TEXT_FORMAT = -91832;// "不支持的文本格式"
    public static final int TEXT_EMPTY = -91833;// "文本为空"

    /**
     * SUCCESS and ERROR_NONE are both 0, so getErrorMessage can list only SUCCESS, and either name
     * yields 操作成功. The three instance create methods return null for 0 before any lookup.
     */
    public static final int SUCCESS = 0;// 无错误
    /**
     * 10 and 11 are two of the few positive codes, and getErrorMessage has no case for them, so
     * both map to 其他异常. createErrorObject turns either into code -10001.
     */
    public static final int NO_SUCH_ENGINE = 10;
    public static final int NO_SUCH_RESOURCE = 11;

    public static final int ERROR_NONE = 0;
    /**
     * MODE_ERROR has no case in getErrorMessage and falls to 其他异常; COMMUNICATION_ERROR shares the
     * text 服务器通讯错误 with -62002 by fall-through.
     */
    public static final int MODE_ERROR = -30001;
    public static final int SPEAKING_TIME_EXCEEDED = -30002;
    public static final int DATA_COMPRESS_ERROR = -30003;
    public static final int COMMUNICATION_ERROR = -30004;

    /**
     * Both recording codes also appear in createErrorObject, which keeps them as they are instead
     * of substituting -10001.
     */
    public static final int RECORDING_START_FAILED = -61001; // 启动录音失败
    public static final int RECORDING_ERROR = -61002; // 录音异常

    public static final int RECOGNITION_ERROR = -62001; // 识别异常
    /**
     * Unlike RECOGNITION_ERROR above it, this code is not listed in createErrorObject, so
     * createErrorObject(-62002) returns code -10001, while getErrorMessage(-62002) returns
     * 服务器通讯错误.
     */
    public static final int SERVER_COMMUNICATION_ERROR = -62002;

    /**
     * Scene-data upload codes sit 10 below the personal-data code for the same failure: -63001
     * server rejected becomes -63011, -63007 too large becomes -63017, and -63010 encode failed
     * becomes -63020.
     */
    public static final int UPLOAD_PERSONAL_DATA_SERVER_REJECTED = -63001;//服务器拒绝
    public static final int UPLOAD_PERSONAL_DATA_NETWORK_FAILED = -63002;//网络连接失败
    public static final int UPLOAD_PERSONAL_DATA_EMPTY = -63003;//不能为空
    public static final int UPLOAD_PERSONAL_DATA_TOO_LARGE = -63007;//内容太多
    public static final int UPLOAD_PERSONAL_DATA_TOO_FREQUENT = -63009;
    public static final int UPLOAD_PERSONAL_DATA_ENCODE_FAILED = -63010;//编码失败
    public static final int UPLOAD_SCENE_DATA_SERVER_REJECTED = -63011;//服务器拒绝
    public static final int UPLOAD_SCENE_DATA_NETWORK_FAILED = -63012;//网络连接失败
    public static final int UPLOAD_SCENE_DATA_EMPTY = -63013;//不能为空
    /**
     * UPLOAD_SCENE_DATA_CONTENT_ERROR has no case in getErrorMessage, so -63014 returns 其他异常.
     */
    public static final int UPLOAD_SCENE_DATA_CONTENT_ERROR = -63014;
    public static final int UPLOAD_SCENE_DATA_TOO_LARGE = -63017;//内容太多
    public static final int UPLOAD_SCENE_DATA_TOO_FREQUENT = -63019;//上传过于频繁
    public static final int UPLOAD_SCENE_DATA_ENCODE_FAILED = -63020;//编码失败
    public static final int UPLOAD_SCENE_DATA_COMMON_ERROR = -63021;
    public static final int UPLOAD_SCENE_DATA_INVALID_APP_KEY = -63022;
    public static final int UPLOAD_SCENE_DATA_STREAM_ERROR = -63023;
    public static final int UPLOAD_SCENE_DATA_UNKNOWN_ERROR = -63024;
    public static final int UPLOAD_SCENE_DATA_SIZE_ERROR = -63025;
    public static final int UPLOAD_SCENE_DATA_INVALID_SDK_VERSION = -63026;
    public static final int SEMANTIC_SERVER_ACCESS_FAILED = -71001;
    public static final int SEMANTIC_REQUEST_EMPTY = -71002;//语义理解请求为空
    public static final int MODEL_RESETTING = -50001;//正在重置模型，请勿重复调用
    /**
     * -63004, -63005 and -63006 are declared out of numeric order and have no case in
     * getErrorMessage, so each maps to 其他异常.
     */
    public static final int UPLOAD_PERSONAL_DATA_CALL_TOO_FREQUENT = -63004;
    public static final int UPLOAD_SCENE_DATA_CALL_TOO_FREQUENT = -63005;
    public static final int UPLOAD_SCENE_DATA_LIMIT_REACHED = -63006;
    /**
     * The VPR codes are positive (400 and 501 to 504). No other constant here uses these values,
     * so they cannot clash as case labels. The instance create methods treat every nonzero code as
     * an error, and that includes these.
     */
    public static final int VPR_CLIENT_PARAM_ERROR = 400;//VPR 客户参数错误
    public static final int VPR_REGISTER_OR_VERIFY_ERROR = 501;//声纹注册或验证异常
    public static final int VPR_DUPLICATE_USER_OR_PERSIST_ERROR = 502;//重复用户名或者声纹持久化异常
    public static final int VPR_FEATURE_EXTRACT_FAILED = 503;//无法提取声纹特征（声音超级短，或空白语音）
    public static final int VPR_AUDIO_TOO_SHORT = 504;//VPR 语音太短错误(最短注册5s,匹配2s)


    /**
     * ENGINE_SERVICE_UNAVAILABLE and ENGINE_ERROR have no case in getErrorMessage and both return
     * 其他异常; the engine run below has cases for -63601 to -63612, except -63610, which has no
     * constant.
     */
    public static final int ENGINE_SERVICE_UNAVAILABLE = -63600;
    public static final int ENGINE_ERROR = -63999;
    public static final int ENGINE_USAGE_ERROR = -63612;//引擎使用错误
    public static final int ENGINE_MODEL_ID_ERROR = -63611;//引擎模型ID错误
    public static final int ENGINE_OPS_ERROR = -63609;//引擎OPS错误
    public static final int ENGINE_AUTHORIZATION_ERROR = -63608;//引擎授权错误
    public static final int ENGINE_VAD_TIMEOUT = -63607;//引擎VAD超时
    public static final int ENGINE_TIMEOUT = -63606;//引擎超时
    public static final int ENGINE_NOT_RUNNING = -63605;//引擎没有运行
    public static final int ENGINE_MEMORY_ALLOC_ERROR = -63604;//引擎内存申请错误
    public static final int ENGINE_PCM_COMPRESS_ERROR = -63603;//引擎PCM压缩错误
    public static final int ENGINE_COMMUNICATION_ERROR = -63602;//引擎通讯错误
    public static final int ENGINE_FATAL_ERROR = -63601;//引擎致命错误

    /**
     * -63502 to -63505 each have a case; OFFLINE_ENGINE_NOT_INITIALIZED and the -63503 code have
     * different texts, and only the second mentions compiling user data.
     */
    public static final int OFFLINE_ENGINE_NOT_INITIALIZED = -63502;//离线引擎没有初始化
    public static final int OFFLINE_ENGINE_NOT_INITIALIZED_CANNOT_COMPILE = -63503;//离线引擎没有初始化,不能编译用户数据
    public static final int OFFLINE_ENGINE_COMPILE_FAILED = -63504;//离线引擎编译失败
    public static final int COMPILE_LOAD_VOCAB_FAILED = -63505;//编译加载vocab数据失败
    public static final int ENGINE_INIT_ERROR = -63531;
    public static final int START_RECOGNITION_ERROR = -63532;

    public static final int OFFLINE_RECOGNITION_MODEL_ID_SET_FAILED = -63533;
    /**
     * OFFLINE_WAKEUP_ENGINE_LOAD_FAILED at -63551 is the only code in this run without a case, so
     * it returns 其他异常.
     */
    public static final int WAKEUP_LOAD_ERROR = -63540; //语音唤醒加载错误
    public static final int OFFLINE_WAKEUP_MODEL_ID_SET_FAILED = -63541; //唤醒离线模型ID设置失败
    public static final int OFFLINE_WAKEUP_ENGINE_LOAD_FAILED = -63551;
    public static final int RECOGNITION_SERVICE_ADDRESS_SET_FAILED = -63542; //唤醒识别服务地址设置失败

    /**
     * The CUSTOM_TTS_* values equal ENGINE_FATAL_ERROR through ENGINE_NOT_RUNNING (-63601 to
     * -63605), so a lookup of any of them returns the ENGINE_* text, such as 引擎致命错误 for -63601.
     * Adding them as separate case labels would duplicate values and stop the class from
     * compiling.
     */
    public static final int CUSTOM_TTS_ENGINE_FATAL_ERROR = -63601;




    public static final int CUSTOM_TTS_COMMUNICATION_ERROR = -63602;
    public static final int CUSTOM_TTS_PCM_COMPRESS_ERROR = -63603;

    public static final int CUSTOM_TTS_MEMORY_ALLOC_ERROR = -63604;





    public static final int CUSTOM_TTS_ENGINE_NOT_RUNNING = -63605;


    /**
     * PROGRAM_INIT_ERROR has a case whose text asks the caller to call init again.
     */
    public static final int PROGRAM_INIT_ERROR = -64001;





    /**
     * Uses its own five-case switch, not getErrorMessage, and does not go through
     * convertErrorCode. Only -30003, -30002, -61002, -61001 and -62001 keep their own code and
     * text in the result.
     */
    public static ErrorInfo createErrorObject(int errorCode) {
        switch (errorCode) {
            case ErrorCodes.DATA_COMPRESS_ERROR:
                return new ErrorInfo(errorCode, "数据压缩错误");
            case ErrorCodes.SPEAKING_TIME_EXCEEDED:
                return new ErrorInfo(errorCode, "说话时间超出限制");
            case ErrorCodes.RECORDING_ERROR:
                return new ErrorInfo(errorCode, "录音异常");
            case ErrorCodes.RECORDING_START_FAILED:
                return new ErrorInfo(errorCode, "启动录音失败");
            case ErrorCodes.RECOGNITION_ERROR:
                return new ErrorInfo(errorCode, "识别异常");
            default:
                // Every other input, including 0 and every code listed in getErrorMessage, yields
                // the fixed code -10001 with 服务器连接错误. For example, createErrorObject(-91003)
                // returns -10001 and not -91003. -10001 has no named constant in this class.
                return new ErrorInfo(-10001, "服务器连接错误");
        }
    }

    /**
     * Serializes a code and its getErrorMessage text into a JSON object string with the keys
     * errorCode and errorMsg.
     */
    public static String toJson(int errorCode) {
        JSONObject jObj= new JSONObject();
        // If either put throws, the catch only logs, and the method still returns whatever was
        // stored before the failure, so the result may hold errorCode without errorMsg.
        try {
            jObj.put("errorCode", errorCode);
            jObj.put("errorMsg", getErrorMessage(errorCode));
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.v("ErrorCode","errorCode Not Define.");
        }
        // For example, toJson(-91003) returns an object with errorCode -91003 and errorMsg 网络错误,
        // and toJson(12345) carries 其他异常 as its message.
        return jObj.toString();
    }

    //获取错误码对应的信息
    public static String getErrorMessage(int errorCode) {
        // Returns a non-null string for every int: a listed code gets its text, and anything else
        // falls to the default. The order of the cases does not affect the result because every
        // label is a distinct value. A new code needs a value that no existing label uses, or the
        // switch will not compile.
        switch (errorCode) {
            case ErrorCodes.MODEL_GENERATE_FAILED /* -90001 */:
                return "模型生成失败！";
            case ErrorCodes.MODEL_LOAD_FAILED /* -90002 */:
                return "模型加载失败！";
            case ErrorCodes.SYNTHESIS_TEXT_UNAVAILABLE /* -90003 */:
                return "合成文本不可用";

            case ErrorCodes.OFFLINE_SYNTHESIS_SET_TEXT_ERROR /* -90004 */:
                return "离线合成设置文成出错";
            case ErrorCodes.PLAYER_ERROR /* -91102 */:
                return "播放异常错误";
            case ErrorCodes.PLAYER_OPEN_AUDIO_SOURCE_ERROR /* -91101 */:
                return "播放线程打开audioSource出错";
            case ErrorCodes.ONLINE_SYNTHESIS_INIT_ERROR /* -91100 */:
                return "在线合成初始化错误";
            case ErrorCodes.NO_RESPONSE_ERROR /* -91010 */:
                return "没有获取到response错误";
            case ErrorCodes.SEND_REQUEST_ERROR /* -91009 */:
                return "发送request错误";
            case ErrorCodes.GET_RESPONSE_ERROR /* -91008 */:
                return "获取response错误";
            case ErrorCodes.SYNTHESIS_NOT_STARTED /* -91006 */:
                return "尚未启动合成";
            case ErrorCodes.DECODE_ERROR /* -91005 */:
                return "解码错误";
            case ErrorCodes.HTTP_PROTOCOL_ERROR /* -91004 */:
                return "http 协议错误";
            case ErrorCodes.NETWORK_ERROR /* -91003 */:
                return "网络错误";
            case ErrorCodes.REQUEST_INIT_ERROR /* -91002 */:
                return "请求初始化错误";
            case ErrorCodes.NOT_INITIALIZED_ERROR /* -91001 */:
                return "未初始化错误";
            case ErrorCodes.INIT_ERROR /* -91000 */:
                return "初始化错误";

            case ErrorCodes.OFFLINE_TTS_NOT_INITIALIZED /* -91103 */:
                return "离线tts引擎未初始化，请确认执行init并接收init回调！";
            case ErrorCodes.OFFLINE_TTS_BUSY_SYNTHESIZING /* -91104 */:
                return "离线tts引擎正在执行合成，请稍等再试";
            case ErrorCodes.OFFLINE_TTS_SWITCH_SPEAKER_ERROR /* -91105 */:
                return "离线tts切换发音人模型错误";
            case ErrorCodes.OFFLINE_TTS_ENGINE_INFO_ERROR /* -91106 */:
                return "离线tts获取引擎信息错误，请先执行init并设置本地模式！";
            case ErrorCodes.OFFLINE_TTS_SWITCHING_SPEAKER /* -91107 */:
                return "离线tts正在执行切换发音人，请稍后再试";
            case ErrorCodes.AUDIO_FORMAT_UNSUPPORTED /* -91135 */:
                return "语音格式不支持";
            case ErrorCodes.DECODE_FORMAT_UNSUPPORTED /* -91136 */:
                return "解码格式不支持";
            case ErrorCodes.IP_ADDRESS_SETTING_ERROR /* -91137 */:
                return "IP 地址设置错误";
            case ErrorCodes.HANDLE_ERROR /* -91138 */:
                return "句柄错误";
            case ErrorCodes.TOKEN_GENERATE_ERROR /* -91141 */:
                return "Token产生错误";
            case ErrorCodes.TEXT_FILE_EMPTY /* -91131 */:
                return "文本文件为空";
            case ErrorCodes.TEXT_FILE_TOO_LONG /* -91132 */:
                return "文本文件过长";

            case ErrorCodes.SERVICE_SETTING_ERROR /* -91133 */:
                return "服务设置错误";
            case ErrorCodes.GET_INFO_ERROR /* -91134 */:
                return "获取信息错误";
            case ErrorCodes.PARAM_SETTING_ID_ERROR /* -91151 */:
                return "参数设置 ID 错误";
            case ErrorCodes.PARAM_SETTING_ERROR /* -91152 */:
                return "参数设置错误";
            case ErrorCodes.ENCRYPT_VERSION_SETTING_ERROR /* -91153 */:
                return "设置加密版本号错误";
            case ErrorCodes.SERVER_SIGNATURE_VERIFY_ERROR /* -91154 */:
                return "服务器签名验证错误";
            case ErrorCodes.REQUEST_TIME_TOO_LONG /* -91155 */:
                return "请求时间过长";
            case ErrorCodes.PCM_TRANSFER_FAILED /* -91156 */:
                return "传输pcm过程中失败";
            case ErrorCodes.INVALID_INPUT_DATA /* -91157 */:
                return "输入数据非法";
            case ErrorCodes.SECRET_NOT_SET /* -91158 */:
                return "没有设置secret";

            case ErrorCodes.BAD_REQUEST /* -91700 */:
                return "错误请求";
            case ErrorCodes.UNAUTHORIZED /* -91701 */:
                return "未授权";
            case ErrorCodes.PAYMENT_REQUIRED /* -91702 */:
                return "需要付款";
            case ErrorCodes.FORBIDDEN /* -91703 */:
                return "禁止";
            case ErrorCodes.NOT_FOUND /* -91704 */:
                return "服务器找不到给定的资源";
            case ErrorCodes.PROXY_AUTHENTICATION_REQUIRED /* -91707 */:
                return "代理认证请求";
            case ErrorCodes.NO_BASE_SERVICE_AVAILABLE /* -91721 */:
                return "没有基础服务可以连接";
            case ErrorCodes.MISSING_KEY_INFO /* -91722 */:
                return "未携带关键信息";
            case ErrorCodes.SERVICE_CONNECT_ERROR /* -91723 */:
                return "服务连接错误";
            case ErrorCodes.REQUEST_INFO_LOST /* -91724 */:
                return "本次请求信息丢失";
            case ErrorCodes.INVALID_APP_KEY /* -91725 */:
                return "无效的AppKey";
            case ErrorCodes.UNSUPPORTED_REQUEST_COMMAND /* -91726 */:
                return "不支持的请求命令";
            case ErrorCodes.VERIFY_ERROR /* -91727 */:
                return "验证错误";

            case ErrorCodes.MISSING_SESSION_ID /* -91730 */:
                return "未带sessionID错误";
            case ErrorCodes.TOKEN_VERIFY_ERROR /* -91731 */:
                return "Token验证错误";
            case ErrorCodes.CORE_SERVICE_NOT_FOUND /* -91732 */:
                return "找不到核心服务";
            case ErrorCodes.REQUEST_WITHOUT_SESSION_ID /* -91733 */:
                return "请求无sessionID";
            case ErrorCodes.NO_SUCH_SERVICE /* -91734 */:
                return "没有该服务";
            case ErrorCodes.REQUEST_TOO_FREQUENT /* -91735 */:
                return "请求太过频繁";
            case ErrorCodes.PARAM_ERROR /* -91736 */:
                return "参数错误";
            case ErrorCodes.NLU_RESULT_FORMAT_ERROR /* -91800 */:
                return "nlu返回格式错误";
            case ErrorCodes.NLU_RESULT_EMPTY /* -91801 */:
                return "nlu返回结果为空";
            case ErrorCodes.NLU_PARAM_PARSE_ERROR /* -91802 */:
                return "nlu参数解析错误";
            case ErrorCodes.NLU_PROCESS_ERROR /* -91804 */:
                return "nlu处理过程中出现错误";
            case ErrorCodes.TRAFFIC_PARAMETER_ERROR /* -91805 */:
                return "trafficParameter错误";
            case ErrorCodes.NLU_RESOURCE_INIT_ERROR /* -91806 */:
                return "nlu资源初始化错误";
            case ErrorCodes.POST_PROCESS_ERROR /* -91807 */:
                return "后处理错误";
            case ErrorCodes.INSUFFICIENT_SERVICE_RESOURCES /* -91811 */:
                return "服务资源不足";
            case ErrorCodes.ENGINE_RETURN_ERROR /* -91812 */:
                return "引擎返回错误";
            case ErrorCodes.RESOURCE_STATE_ERROR /* -91813 */:
                return "资源状态错误";
            case ErrorCodes.REQUEST_TIMEOUT /* -91814 */:
                return "请求超时";
            case ErrorCodes.RESOURCE_ALLOCATION_ERROR /* -91815 */:
                return "资源分配错误";
            case ErrorCodes.UNSUPPORTED_SERVICE /* -91816 */:
                return "不支持的服务";
            case ErrorCodes.UNSUPPORTED_COMMAND /* -91817 */:
                return "不支持的命令";
            case ErrorCodes.UNKNOWN_ERROR /* -91819 */:
                return "未知错误";
            case ErrorCodes.SERVICE_PARAM_ERROR /* -91818 */:
                return "服务参数错误";
            case ErrorCodes.FAR_FIELD_UNSUPPORTED /* -91820 */:
                return "不支持远讲错误";
            case ErrorCodes.UNSUPPORTED_ENCODING_RATE /* -91821 */:
                return "不支持的编码率";
            case ErrorCodes.UNSUPPORTED_COMPRESS_FORMAT /* -91822 */:
                return "不支持的压缩格式";
            case ErrorCodes.AUDIO_FILE_TOO_LONG /* -91823 */:
                return "请求的语音文件超过最大语音文件长度";
            case ErrorCodes.APP_KEY_AND_USER_ID_EMPTY /* -91824 */:
                return "appKey和userId为空";
            case ErrorCodes.SERVICE_DECODE_ERROR /* -91825 */:
                return "解码错误";
            case ErrorCodes.UNSUPPORTED_DOMAIN /* -91826 */:
                return "不支持的领域错误";
            case ErrorCodes.TEXT_TOO_LONG /* -91830 */:
                return "文本长度超过最大文本长度";
            case ErrorCodes.DECODER_ENCODING_MISMATCH /* -91831 */:
                return "解码器与语音编码不匹配";
            case ErrorCodes.UNSUPPORTED_TEXT_FORMAT /* -91832 */:
                return "用户传入不支持的文本格式";
            case ErrorCodes.TEXT_EMPTY /* -91833 */:
                return "用户传入的文本为空";
            // 0 reaches here through SUCCESS or ERROR_NONE, but the instance create methods never
            // look 0 up, because they return null first.
            case ErrorCodes.SUCCESS /* 0 */:
                return "操作成功";
            case ErrorCodes.RECORDING_START_FAILED /* -61001 */:
                return "启动录音失败";
            case ErrorCodes.RECORDING_ERROR /* -61002 */:
                return "录音异常";
            case ErrorCodes.RECOGNITION_ERROR /* -62001 */:
                return "识别异常"  ;
            // No return between the two labels, so -62002 and -30004 both fall through to the same
            // text.
            case ErrorCodes.SERVER_COMMUNICATION_ERROR /* -62002 */:
            case ErrorCodes.COMMUNICATION_ERROR /* -30004 */:
                return "服务器通讯错误";
            case ErrorCodes.OFFLINE_ENGINE_NOT_INITIALIZED /* -63502 */:
                return "离线引擎没有初始化";
            case ErrorCodes.DATA_COMPRESS_ERROR /* -30003 */:
                return "数据压缩错误";
            case ErrorCodes.SPEAKING_TIME_EXCEEDED /* -30002 */:
                return "说话时间超出限制";
            case ErrorCodes.ENGINE_INIT_ERROR /* -63531 */:
                   return "引擎初始化异常";
            case ErrorCodes.START_RECOGNITION_ERROR /* -63532 */:
                   return "开始识别异常";
            case ErrorCodes.OFFLINE_RECOGNITION_MODEL_ID_SET_FAILED /* -63533 */:
                   return "离线识别模型ID设置失败";
            case ErrorCodes.WAKEUP_LOAD_ERROR /* -63540 */:
                   return "语音唤醒加载错误";
            case ErrorCodes.OFFLINE_WAKEUP_MODEL_ID_SET_FAILED /* -63541 */:
                   return "离线唤醒模型ID设置失败";
            case ErrorCodes.RECOGNITION_SERVICE_ADDRESS_SET_FAILED /* -63542 */:
                   return "语言识别服务地址设置失败";
            case ErrorCodes.ENGINE_USAGE_ERROR /* -63612 */:
                   return "引擎使用错误";
            case ErrorCodes.ENGINE_MODEL_ID_ERROR /* -63611 */:
                   return "引擎模型ID错误";
            case ErrorCodes.ENGINE_OPS_ERROR /* -63609 */:
                   return "引擎OPS错误";
            case ErrorCodes.ENGINE_AUTHORIZATION_ERROR /* -63608 */:
                   return "引擎授权错误";
            case ErrorCodes.ENGINE_VAD_TIMEOUT /* -63607 */:
                   return "引擎VAD超时";
            case ErrorCodes.ENGINE_TIMEOUT /* -63606 */:
                   return "引擎超时";
            case ErrorCodes.ENGINE_NOT_RUNNING /* -63605 */:
                   return "引擎没有运行";
            case ErrorCodes.ENGINE_MEMORY_ALLOC_ERROR /* -63604 */:
                   return "引擎内存申请错误";
            case ErrorCodes.ENGINE_PCM_COMPRESS_ERROR /* -63603 */:
                   return "引擎PCM压缩错误";
            case ErrorCodes.ENGINE_COMMUNICATION_ERROR /* -63602 */:
                   return "引擎通讯错误";
            case ErrorCodes.ENGINE_FATAL_ERROR /* -63601 */:
                   return "引擎致命错误";
            case ErrorCodes.UPLOAD_SCENE_DATA_INVALID_SDK_VERSION /* -63026 */:
                   return "上传场景数据无效的SDK版本号";
            case ErrorCodes.UPLOAD_SCENE_DATA_UNKNOWN_ERROR /* -63024 */:
                   return "上传场景数据未知异常";
            case ErrorCodes.UPLOAD_SCENE_DATA_SIZE_ERROR /* -63025 */:
                   return "上传场景数据上传的数据体积异常";
            case ErrorCodes.UPLOAD_SCENE_DATA_STREAM_ERROR /* -63023 */:
                   return "上传场景数据上传的数据流异常";
            case ErrorCodes.UPLOAD_SCENE_DATA_INVALID_APP_KEY /* -63022 */:
                   return "上传场景数据无效的AppKey";
            case ErrorCodes.UPLOAD_SCENE_DATA_COMMON_ERROR /* -63021 */:
                   return "上传场景数据:常见错误";
            case ErrorCodes.UPLOAD_SCENE_DATA_ENCODE_FAILED /* -63020 */:
                   return "上传场景数据:编码失败";
            case ErrorCodes.UPLOAD_SCENE_DATA_TOO_FREQUENT /* -63019 */:
                   return "上传场景数据:上传过于频繁";
            case ErrorCodes.UPLOAD_SCENE_DATA_TOO_LARGE /* -63017 */:
                   return "上传场景数据:内容太多";
            case ErrorCodes.UPLOAD_SCENE_DATA_EMPTY /* -63013 */:
                   return "上传场景数据:不能为空";
            case ErrorCodes.UPLOAD_SCENE_DATA_NETWORK_FAILED /* -63012 */:
                   return "上传场景数据:网络连接失败";
            case ErrorCodes.UPLOAD_SCENE_DATA_SERVER_REJECTED /* -63011 */:
                   return "上传场景数据:服务器拒绝";
            case ErrorCodes.UPLOAD_PERSONAL_DATA_ENCODE_FAILED /* -63010 */:
                   return "上传个性化数据:编码失败";
            case ErrorCodes.UPLOAD_PERSONAL_DATA_TOO_FREQUENT /* -63009 */:
                   return "上传个性化数据:上传过于频繁";
            case ErrorCodes.UPLOAD_PERSONAL_DATA_TOO_LARGE /* -63007 */:
                   return "上传个性化数据:内容太多";
            case ErrorCodes.UPLOAD_PERSONAL_DATA_EMPTY /* -63003 */:
                   return "上传个性化数据:不能为空";
            case ErrorCodes.UPLOAD_PERSONAL_DATA_NETWORK_FAILED /* -63002 */:
                   return "上传个性化数据:网络连接失败";
            case ErrorCodes.UPLOAD_PERSONAL_DATA_SERVER_REJECTED /* -63001 */:
                   return "上传个性化数据:服务器拒绝";
            case ErrorCodes.COMPILE_LOAD_VOCAB_FAILED /* -63505 */:
                   return "编译加载vocab数据失败";
            case ErrorCodes.OFFLINE_ENGINE_COMPILE_FAILED /* -63504 */:
                   return "离线引擎编译失败";
            case ErrorCodes.OFFLINE_ENGINE_NOT_INITIALIZED_CANNOT_COMPILE /* -63503 */:
                   return "离线引擎没有初始化,不能编译用户数据";
            case ErrorCodes.MODEL_RESETTING /* -50001 */:
                   return "正在重置模型，请勿重复调用";
            case ErrorCodes.SEMANTIC_SERVER_ACCESS_FAILED /* -71001 */:
                   return "语义理解: 语义服务器访问失败";
            case ErrorCodes.SEMANTIC_REQUEST_EMPTY /* -71002 */:
                   return "语义理解:语义请求为空";
            // The positive VPR codes are looked up like the negative ones; 504 returns the text
            // naming the 5 s registration and 2 s match minimums.
            case ErrorCodes.VPR_CLIENT_PARAM_ERROR /* 400 */:
                   return "VPR客户端参数错误";
            case ErrorCodes.VPR_REGISTER_OR_VERIFY_ERROR /* 501 */:
                   return "声纹注册或验证异常";
            case ErrorCodes.VPR_DUPLICATE_USER_OR_PERSIST_ERROR /* 502 */:
                   return "重复用户名或者声纹持久化异常";
            case ErrorCodes.VPR_FEATURE_EXTRACT_FAILED /* 503 */:
                   return "无法提取声纹特征（声音超级短，或空白语音）";
            case ErrorCodes.VPR_AUDIO_TOO_SHORT /* 504 */:
                   return "VPR语音太短错误(最短注册5s,匹配2s)";
            
            case ErrorCodes.PROGRAM_INIT_ERROR /* -64001 */:
                return "程序初始化异常，请尝试重新调用init";
            // Reached by every code without a case, such as -63014, -30001, 10 or -91007.
            default:
                return "其他异常";
        }
		
    }

    /**
     * Returns null for 0, so a caller must treat null as success. Otherwise the code passes
     * through convertErrorCode, and both the stored code and the text come from the converted
     * value. With a subclass mapping 7 to -91003, createConvertedError(7) returns code -91003 with
     * 网络错误.
     */
    public ErrorInfo createConvertedError(int errorCode) {
        // The test is on the input, not on the converted code, so an input that converts to 0
        // still produces an ErrorInfo with code 0 and text 操作成功.
        if (errorCode == 0) {
            return null;
        }
        int code = convertErrorCode(errorCode);
        return new ErrorInfo(code, getErrorDescription(code));
    }

    /**
     * Keeps the caller's original code, but takes the text from the converted one. Under the same
     * mapping of 7 to -91003, createError(7) returns code 7 with 网络错误. With the identity
     * convertErrorCode shown here, it gives the same result as createConvertedError.
     */
    public ErrorInfo createError(int errorCode) {
        if (errorCode == 0) {
            return null;
        }
        int code = convertErrorCode(errorCode);
        return new ErrorInfo(errorCode, getErrorDescription(code));
    }

    /**
     * Has the same body as createError, so for every input, 0 included, both return equal results;
     * it also keeps the original code while taking the text from the converted one.
     */
    public ErrorInfo createOriginalCodeError(int errorCode) {
        if (errorCode == 0) {
            return null;
        }
        int code = convertErrorCode(errorCode);
        return new ErrorInfo(errorCode, getErrorDescription(code));
    }

    /**
     * Both createConvertedError and createError get their text here. getErrorMessage is static and
     * returns a non-null string for every input shown, so here the result is always that string;
     * for example, 12345 yields 其他异常, not 错误:12345.
     */
    public String getErrorDescription(int errorCode) {
        String message = getErrorMessage(errorCode);
        if (message != null) {
            return message;
        }
        return "错误:" + errorCode;
    }

    // 默认不转换，子类可覆盖以映射错误码
    public int convertErrorCode(int errorCode) {
        // Identity by default. Because this is an instance method, a subclass override changes
        // what the three instance create methods produce. The static createErrorObject, toJson and
        // getErrorMessage never call it, so they always work on the raw code.
        return errorCode;
    }
}
