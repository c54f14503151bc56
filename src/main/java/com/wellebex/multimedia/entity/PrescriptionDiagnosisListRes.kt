package com.wellebex.multimedia.entity

/**
 * One entry of PrpInfoDrugRes.diagnosis; no caller reads its fields.
 */
class PrescriptionDiagnosisListRes
