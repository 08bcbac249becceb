/*
 * Defines two cursor modes, in order RANGE_SELECTION then SELECT_UNIT.
 */
package com.callador.worldwarII.strategy;

public enum CursorType {
    RANGE_SELECTION,
    SELECT_UNIT,
    ;
}
