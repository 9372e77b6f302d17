package com.garlabex.base;

/**
 * The model (repository) type that a BaseViewModel is made with; the view models call no member
 * of it, their requests go through the API client.
 */
public class BaseModel {
}
