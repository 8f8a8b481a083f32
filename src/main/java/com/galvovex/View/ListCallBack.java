/*
 * Callback contract that hands an untyped List to the implementer through curList.
 */
package com.galvovex.View;

import java.util.List;

public interface ListCallBack {
     void curList(List list);
}
