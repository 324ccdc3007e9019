/*
 * A search controller type whose members all come from BaseSearchController.
 */
package com.belrazo.sdk.chat.controller;

public interface ChatSearchController extends BaseSearchController {
}
