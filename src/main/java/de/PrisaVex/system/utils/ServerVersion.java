/*
 * Lists server version identifiers as enum constants.
 */
package de.PrisaVex.system.utils;

public enum ServerVersion {
    /**
     * Declared in ascending order, so ordinal() increases with each later version.
     */
    v1_8_R1, v1_8_R2, v1_8_R3, v1_9_R1, v1_9_R2, v1_10_R1, v1_11_R1, v1_12_R1, v1_13_R1, v1_14_R1, v1_15_R1, v1_16_R1, v1_16_R2
}
