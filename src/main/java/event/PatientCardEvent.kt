package event

/** 就诊卡变更后刷新首页 */
class PatientCardEvent
