/*
 * Nullable code and name pair, both null until assigned.
 */
package com.wellebex.multimedia.entity

class IcdDiseaseDto {
    var icdCode: String? = null
    var icdName: String? = null
}
