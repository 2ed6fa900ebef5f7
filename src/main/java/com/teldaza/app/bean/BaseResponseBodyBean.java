package com.teldaza.app.bean;

import java.io.Serializable;

/**
 * Common base of the list beans; the subclasses declare their own fields.
 */
public class BaseResponseBodyBean implements Serializable {
}
