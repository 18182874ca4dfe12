package com.calvania.common;

/**
 * Base of every model that gson reads from the server's answers.
 */
public class BaseDataModel {
}
