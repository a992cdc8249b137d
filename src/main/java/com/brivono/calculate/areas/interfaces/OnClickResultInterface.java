/*
 * Callback that hands one ResultCheck outcome to its implementer through onResult.
 */
package com.brivono.calculate.areas.interfaces;

import com.brivono.calculate.areas.model.ResultCheck;

public interface OnClickResultInterface {
    void onResult(ResultCheck resultCheck);
}
