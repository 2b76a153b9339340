/*
 * Defines speech error codes as int constants, with only a public constructor and a static
 * initializer besides. Codes prefixed MSP_ are 0, -1 and -2, plus blocks that start on round
 * hundreds or thousands between 10100 and 16006. Codes without the prefix run from 20001 to 22004.
 * Each field is a compile-time constant, so the compiler copies its value into every class that
 * reads it. A changed value therefore reaches those classes only after they are recompiled.
 */
package com.iflytek.cloud.speech;

import com.ali.fixHelper;

public class ErrorCode {
    /**
     * 0 is the success code, and -1 and -2 are the only negative codes in this class, so a failure
     * test written as code > 0 would let these two pass as success.
     */
    public static final int MSP_SUCCESS = 0;
    public static final int MSP_ERROR_FAIL = -1;
    public static final int MSP_ERROR_EXCEPTION = -2;
    /**
     * General block, 10100 to 10132. For the MSP_ blocks from here on, integer division by 100
     * gives a block number shared by the whole block. For example, 10114 / 100 = 101, the same as
     * 10100 / 100.
     */
    public static final int MSP_ERROR_GENERAL = 10100;
    public static final int MSP_ERROR_OUT_OF_MEMORY = 10101;
    public static final int MSP_ERROR_FILE_NOT_FOUND = 10102;
    public static final int MSP_ERROR_NOT_SUPPORT = 10103;
    public static final int MSP_ERROR_NOT_IMPLEMENT = 10104;
    public static final int MSP_ERROR_ACCESS = 10105;
    public static final int MSP_ERROR_INVALID_PARA = 10106;
    public static final int MSP_ERROR_INVALID_PARA_VALUE = 10107;
    public static final int MSP_ERROR_INVALID_HANDLE = 10108;
    public static final int MSP_ERROR_INVALID_DATA = 10109;
    public static final int MSP_ERROR_NO_LICENSE = 10110;
    public static final int MSP_ERROR_NOT_INIT = 10111;
    public static final int MSP_ERROR_NULL_HANDLE = 10112;
    public static final int MSP_ERROR_OVERFLOW = 10113;
    public static final int MSP_ERROR_TIME_OUT = 10114;
    public static final int MSP_ERROR_OPEN_FILE = 10115;
    public static final int MSP_ERROR_NOT_FOUND = 10116;
    public static final int MSP_ERROR_NO_ENOUGH_BUFFER = 10117;
    public static final int MSP_ERROR_NO_DATA = 10118;
    public static final int MSP_ERROR_NO_MORE_DATA = 10119;
    public static final int MSP_ERROR_SKIPPED = 10120;
    public static final int MSP_ERROR_ALREADY_EXIST = 10121;
    public static final int MSP_ERROR_LOAD_MODULE = 10122;
    public static final int MSP_ERROR_BUSY = 10123;
    public static final int MSP_ERROR_INVALID_CONFIG = 10124;
    public static final int MSP_ERROR_VERSION_CHECK = 10125;
    public static final int MSP_ERROR_CANCELED = 10126;
    public static final int MSP_ERROR_INVALID_MEDIA_TYPE = 10127;
    public static final int MSP_ERROR_CONFIG_INITIALIZE = 10128;
    public static final int MSP_ERROR_CREATE_HANDLE = 10129;
    public static final int MSP_ERROR_CODING_LIB_NOT_LOAD = 10130;
    public static final int MSP_ERROR_USER_CANCELLED = 10131;
    public static final int MSP_ERROR_INVALID_OPERATION = 10132;
    /**
     * Network block, 10200 to 10215.
     */
    public static final int MSP_ERROR_NET_GENERAL = 10200;
    public static final int MSP_ERROR_NET_OPENSOCK = 10201;
    public static final int MSP_ERROR_NET_CONNECTSOCK = 10202;
    public static final int MSP_ERROR_NET_ACCEPTSOCK = 10203;
    public static final int MSP_ERROR_NET_SENDSOCK = 10204;
    public static final int MSP_ERROR_NET_RECVSOCK = 10205;
    public static final int MSP_ERROR_NET_INVALIDSOCK = 10206;
    public static final int MSP_ERROR_NET_BADADDRESS = 10207;
    public static final int MSP_ERROR_NET_BINDSEQUENCE = 10208;
    public static final int MSP_ERROR_NET_NOTOPENSOCK = 10209;
    public static final int MSP_ERROR_NET_NOTBIND = 10210;
    public static final int MSP_ERROR_NET_NOTLISTEN = 10211;
    public static final int MSP_ERROR_NET_CONNECTCLOSE = 10212;
    public static final int MSP_ERROR_NET_NOTDGRAMSOCK = 10213;
    public static final int MSP_ERROR_NET_DNS = 10214;
    public static final int MSP_ERROR_NET_INIT = 10215;
    /**
     * Shares the value 10300 with MSP_ERROR_MSG_GENERAL on the next line, so division by 100 puts
     * it in the message block. A switch also cannot use both names as case labels, because
     * duplicate case values do not compile.
     */
    public static final int MSP_ERROR_NET_END = 10300;
    /**
     * Message block, 10300 to 10325.
     */
    public static final int MSP_ERROR_MSG_GENERAL = 10300;
    public static final int MSP_ERROR_MSG_PARSE_ERROR = 10301;
    public static final int MSP_ERROR_MSG_BUILD_ERROR = 10302;
    public static final int MSP_ERROR_MSG_PARAM_ERROR = 10303;
    public static final int MSP_ERROR_MSG_CONTENT_EMPTY = 10304;
    public static final int MSP_ERROR_MSG_INVALID_CONTENT_TYPE = 10305;
    public static final int MSP_ERROR_MSG_INVALID_CONTENT_LENGTH = 10306;
    public static final int MSP_ERROR_MSG_INVALID_CONTENT_ENCODE = 10307;
    public static final int MSP_ERROR_MSG_INVALID_KEY = 10308;
    public static final int MSP_ERROR_MSG_KEY_EMPTY = 10309;
    public static final int MSP_ERROR_MSG_SESSION_ID_EMPTY = 10310;
    public static final int MSP_ERROR_MSG_LOGIN_ID_EMPTY = 10311;
    public static final int MSP_ERROR_MSG_SYNC_ID_EMPTY = 10312;
    public static final int MSP_ERROR_MSG_APP_ID_EMPTY = 10313;
    public static final int MSP_ERROR_MSG_EXTERN_ID_EMPTY = 10314;
    public static final int MSP_ERROR_MSG_INVALID_CMD = 10315;
    public static final int MSP_ERROR_MSG_INVALID_SUBJECT = 10316;
    public static final int MSP_ERROR_MSG_INVALID_VERSION = 10317;
    public static final int MSP_ERROR_MSG_NO_CMD = 10318;
    public static final int MSP_ERROR_MSG_NO_SUBJECT = 10319;
    public static final int MSP_ERROR_MSG_NO_VERSION = 10320;
    public static final int MSP_ERROR_MSG_MSSP_EMPTY = 10321;
    public static final int MSP_ERROR_MSG_NEW_RESPONSE = 10322;
    public static final int MSP_ERROR_MSG_NEW_CONTENT = 10323;
    public static final int MSP_ERROR_MSG_INVALID_SESSION_ID = 10324;
    public static final int MSP_ERROR_MSG_INVALID_CONTENT = 10325;
    /**
     * Resource block, 10500 to 10511. The database block, 10400 to 10407, is declared further down
     * after the AUTH block, and declaration order has no effect on any value.
     */
    public static final int MSP_ERROR_RES_GENERAL = 10500;
    public static final int MSP_ERROR_RES_LOAD = 10501;
    public static final int MSP_ERROR_RES_FREE = 10502;
    public static final int MSP_ERROR_RES_MISSING = 10503;
    public static final int MSP_ERROR_RES_INVALID_NAME = 10504;
    public static final int MSP_ERROR_RES_INVALID_ID = 10505;
    public static final int MSP_ERROR_RES_INVALID_IMG = 10506;
    public static final int MSP_ERROR_RES_WRITE = 10507;
    public static final int MSP_ERROR_RES_LEAK = 10508;
    public static final int MSP_ERROR_RES_HEAD = 10509;
    public static final int MSP_ERROR_RES_DATA = 10510;
    public static final int MSP_ERROR_RES_SKIP = 10511;
    /**
     * TTS block, 10600 to 10602.
     */
    public static final int MSP_ERROR_TTS_GENERAL = 10600;
    public static final int MSP_ERROR_TTS_TEXTEND = 10601;
    public static final int MSP_ERROR_TTS_TEXT_EMPTY = 10602;
    /**
     * REC block, 10700 to 10709.
     */
    public static final int MSP_ERROR_REC_GENERAL = 10700;
    public static final int MSP_ERROR_REC_INACTIVE = 10701;
    public static final int MSP_ERROR_REC_GRAMMAR_ERROR = 10702;
    public static final int MSP_ERROR_REC_NO_ACTIVE_GRAMMARS = 10703;
    public static final int MSP_ERROR_REC_DUPLICATE_GRAMMAR = 10704;
    public static final int MSP_ERROR_REC_INVALID_MEDIA_TYPE = 10705;
    public static final int MSP_ERROR_REC_INVALID_LANGUAGE = 10706;
    public static final int MSP_ERROR_REC_URI_NOT_FOUND = 10707;
    public static final int MSP_ERROR_REC_URI_TIMEOUT = 10708;
    public static final int MSP_ERROR_REC_URI_FETCH_ERROR = 10709;
    /**
     * EP block, 10800 to 10803.
     */
    public static final int MSP_ERROR_EP_GENERAL = 10800;
    public static final int MSP_ERROR_EP_NO_SESSION_NAME = 10801;
    public static final int MSP_ERROR_EP_INACTIVE = 10802;
    public static final int MSP_ERROR_EP_INITIALIZED = 10803;
    /**
     * TUV block, 10900 to 10905.
     */
    public static final int MSP_ERROR_TUV_GENERAL = 10900;
    public static final int MSP_ERROR_TUV_GETHIDPARAM = 10901;
    public static final int MSP_ERROR_TUV_TOKEN = 10902;
    public static final int MSP_ERROR_TUV_CFGFILE = 10903;
    public static final int MSP_ERROR_TUV_RECV_CONTENT = 10904;
    public static final int MSP_ERROR_TUV_VERFAIL = 10905;
    /**
     * Login block, 11000 to 11006 and then 11099. MSP_ERROR_LOGIN_SUCCESS is 11000 here, not the 0
     * of MSP_SUCCESS, so the two cannot be compared as one success value.
     */
    public static final int MSP_ERROR_LOGIN_SUCCESS = 11000;
    public static final int MSP_ERROR_LOGIN_NO_LICENSE = 11001;
    public static final int MSP_ERROR_LOGIN_SESSIONID_INVALID = 11002;
    public static final int MSP_ERROR_LOGIN_SESSIONID_ERROR = 11003;
    public static final int MSP_ERROR_LOGIN_UNLOGIN = 11004;
    public static final int MSP_ERROR_LOGIN_INVALID_USER = 11005;
    public static final int MSP_ERROR_LOGIN_INVALID_PWD = 11006;
    public static final int MSP_ERROR_LOGIN_SYSTEM_ERROR = 11099;
    /**
     * Equal to MSP_ERROR_HCR_GENERAL on the next line, 11100, so it has the same case-label clash
     * as MSP_ERROR_NET_END.
     */
    public static final int MSP_ERROR_LOGIN_END = 11100;
    /**
     * HCR block, 11100 to 11110.
     */
    public static final int MSP_ERROR_HCR_GENERAL = 11100;
    public static final int MSP_ERROR_HCR_RESOURCE_NOT_EXIST = 11101;
    public static final int MSP_ERROR_HCR_CREATE = 11102;
    public static final int MSP_ERROR_HCR_DESTROY = 11103;
    public static final int MSP_ERROR_HCR_START = 11104;
    public static final int MSP_ERROR_HCR_APPEND_STROKES = 11105;
    public static final int MSP_ERROR_HCR_GET_RESULT = 11106;
    public static final int MSP_ERROR_HCR_SET_PREDICT_DATA = 11107;
    public static final int MSP_ERROR_HCR_GET_PREDICT_RESULT = 11108;
    public static final int MSP_ERROR_HCR_GETRESULT = 11109;
    public static final int MSP_ERROR_HCR_RESOURCE = 11110;
    /**
     * AUTH block, 11200 to 11205.
     */
    public static final int MSP_ERROR_AUTH_NO_LICENSE = 11200;
    public static final int MSP_ERROR_AUTH_NO_ENOUGH_LICENSE = 11201;
    public static final int MSP_ERROR_AUTH_INVALID_LICENSE = 11202;
    public static final int MSP_ERROR_AUTH_LICENSE_EXPIRED = 11203;
    public static final int MSP_ERROR_AUTH_NEED_MORE_DATA = 11204;
    public static final int MSP_ERROR_AUTH_LICENSE_TO_BE_EXPIRED = 11205;
    /**
     * Database block, 10400 to 10407, which lies numerically between the message and resource
     * blocks.
     */
    public static final int MSP_ERROR_DB_GENERAL = 10400;
    public static final int MSP_ERROR_DB_EXCEPTION = 10401;
    public static final int MSP_ERROR_DB_NO_RESULT = 10402;
    public static final int MSP_ERROR_DB_INVALID_USER = 10403;
    public static final int MSP_ERROR_DB_INVALID_PWD = 10404;
    public static final int MSP_ERROR_DB_CONNECT = 10405;
    public static final int MSP_ERROR_DB_INVALID_SQL = 10406;
    public static final int MSP_ERROR_DB_INVALID_APPID = 10407;
    /**
     * MMP block based at 15000, with its members split into two runs. Here are 15001 to 15004 and
     * 15008; the rest, 15006 to 15029, follow the LMOD block. No constant in this class uses
     * 15005, so search the whole class for a value before adding a code.
     */
    public static final int MSP_ERROR_MMP_BASE = 15000;
    public static final int MSP_ERROR_MMP_MYSQL_INITFAIL = 15001;
    public static final int MSP_ERROR_MMP_REDIS_INITFAIL = 15002;
    public static final int MSP_ERROR_MMP_NETDSS_INITFAIL = 15003;
    public static final int MSP_ERROR_MMP_TAIR_INITFAIL = 15004;
    public static final int MSP_ERROR_MMP_MAIL_USER_ILLEGAL = 15008;
    /**
     * LUA block, 14000 to 14006.
     */
    public static final int MSP_ERROR_LUA_BASE = 14000;
    public static final int MSP_ERROR_LUA_YIELD = 14001;
    public static final int MSP_ERROR_LUA_ERRRUN = 14002;
    public static final int MSP_ERROR_LUA_ERRSYNTAX = 14003;
    public static final int MSP_ERROR_LUA_ERRMEM = 14004;
    public static final int MSP_ERROR_LUA_ERRERR = 14005;
    public static final int MSP_ERROR_LUA_INVALID_PARAM = 14006;
    /**
     * 12000 and 13000 stand alone; no other code in this class falls in their thousands.
     */
    public static final int MSP_ERROR_HTTP_BASE = 12000;
    public static final int MSP_ERROR_ISV_NO_USER = 13000;
    /**
     * LMOD block, 16000 to 16006.
     */
    public static final int MSP_ERROR_LMOD_BASE = 16000;
    public static final int MSP_ERROR_LMOD_NOT_FOUND = 16001;
    public static final int MSP_ERROR_LMOD_UNEXPECTED_BIN = 16002;
    public static final int MSP_ERROR_LMOD_LOADCODE = 16003;
    public static final int MSP_ERROR_LMOD_PRECALL = 16004;
    public static final int MSP_ERROR_LMOD_RUNTIME_EXCEPTION = 16005;
    public static final int MSP_ERROR_LMOD_ALREADY_LOADED = 16006;
    /**
     * Second run of the MMP block, 15006 to 15029, wrapping around 15008, which is declared in the
     * first run above.
     */
    public static final int MSP_ERROR_MMP_MAIL_SESSION_FAIL = 15006;
    public static final int MSP_ERROR_MMP_MAIL_LOGON_FAIL = 15007;
    public static final int MSP_ERROR_MMP_MAIL_PWD_ERR = 15009;
    public static final int MSP_ERROR_MMP_MAIL_SOCKET_ERR = 15010;
    public static final int MSP_ERROR_MMP_MAIL_INIT_FAIL = 15011;
    public static final int MSP_ERROR_MMP_STORE_MNR_NO_INIT = 15012;
    public static final int MSP_ERROR_MMP_STORE_MNR_POOL_FULL = 15013;
    public static final int MSP_ERROR_MMP_STRATGY_PARAM_ILLEGAL = 15014;
    public static final int MSP_ERROR_MMP_STRATGY_PARAM_TOOLOOG = 15015;
    public static final int MSP_ERROR_MMP_PARAM_NULL = 15016;
    public static final int MSP_ERROR_MMP_ERR_MORE_TOTAL = 15017;
    public static final int MSP_ERROR_MMP_PROC_THRESHOLD = 15018;
    public static final int MSP_ERROR_MMP_SERVER_THRESHOLD = 15019;
    public static final int MSP_ERROR_MMP_PYTHON_NO_EXIST = 15020;
    public static final int MSP_ERROR_MMP_PYTHON_IMPORT_FAILED = 15021;
    public static final int MSP_ERROR_MMP_PYTHON_BAD_FUNC = 15022;
    public static final int MSP_ERROR_MMP_DB_DATA_ILLEGAL = 15023;
    public static final int MSP_ERROR_MMP_REDIS_NOT_CONN = 15024;
    public static final int MSP_ERROR_MMP_PMA_NOT_FOUND_STRATEGY = 15025;
    public static final int MSP_ERROR_MMP_TAIR_CONNECT = 15026;
    public static final int MSP_ERROR_MMP_PMC_SERVINFO_INVALID = 15027;
    public static final int MSP_ERROR_MMP_ALARM_GROUP_NULL = 15028;
    public static final int MSP_ERROR_MMP_ALARM_CONTXT_NULL = 15029;
    /**
     * Codes without the MSP_ prefix start here: 20001 to 20018, then 21001 to 21005, 22001 to
     * 22004 and, last, 20999. SpeechError's wrapping constructor assigns 20000, a value no
     * constant in this class names.
     */
    public static final int ERROR_NO_NETWORK = 20001;
    public static final int ERROR_NETWORK_TIMEOUT = 20002;
    public static final int ERROR_NET_EXPECTION = 20003;
    public static final int ERROR_INVALID_RESULT = 20004;
    public static final int ERROR_NO_MATCH = 20005;
    public static final int ERROR_AUDIO_RECORD = 20006;
    public static final int ERROR_NO_SPPECH = 20007;
    public static final int ERROR_SPEECH_TIMEOUT = 20008;
    public static final int ERROR_EMPTY_UTTERANCE = 20009;
    public static final int ERROR_FILE_ACCESS = 20010;
    public static final int ERROR_PLAY_MEDIA = 20011;
    public static final int ERROR_INVALID_PARAM = 20012;
    public static final int ERROR_TEXT_OVERFLOW = 20013;
    public static final int ERROR_INVALID_DATA = 20014;
    public static final int ERROR_LOGIN = 20015;
    public static final int ERROR_PERMISSION_DENIED = 20016;
    /**
     * 20017 here, while SpeechError.ERROR_INTERRUPT is 28. Because the simple name is shared, the
     * qualifying class decides which value a reference gets.
     */
    public static final int ERROR_INTERRUPT = 20017;
    public static final int ERROR_VERSION_LOWER = 20018;
    /**
     * Block 21001 to 21005.
     */
    public static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;
    public static final int ERROR_ENGINE_NOT_SUPPORTED = 21002;
    public static final int ERROR_ENGINE_INIT_FAIL = 21003;
    public static final int ERROR_ENGINE_CALL_FAIL = 21004;
    public static final int ERROR_ENGINE_BUSY = 21005;
    /**
     * Block 22001 to 22004.
     */
    public static final int ERROR_LOCAL_NO_INIT = 22001;
    public static final int ERROR_LOCAL_RESOURCE = 22002;
    public static final int ERROR_LOCAL_ENGINE = 22003;
    public static final int ERROR_IVW_INTERRUPT = 22004;
    /**
     * Declared last but valued 20999, so numerically it sits between 20018 and 21001 rather than
     * after 22004.
     */
    public static final int ERROR_UNKNOWN = 20999;

    /**
     * Every member is static, so an instance holds nothing.
     */
    public ErrorCode() {
    }

    static {
        // Runs once, when the class is first initialized. Reading one of the constants above does
        // not by itself trigger it, because the compiler substitutes their values directly.
        fixHelper.fixfunc(new int[]{13742, 1});
    }
}
