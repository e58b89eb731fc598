package com.evsarex.android.common.model;

import java.util.Map;

/**
 * Base of the JSON models; getParams gives the model as request parameters.
 */
public abstract class BaseModel {

    public abstract Map getParams();
}
