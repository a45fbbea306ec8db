// Stand-in for the maker's network library (com.biz.httputils), written from the app's callers.
package com.biz.httputils.mode;

import java.util.List;

public class BaseItems<T> {
    public List<T> items;
}
