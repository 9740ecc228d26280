/*
 * Collects the HTTP endpoints of the markers API for likes, registration and adding, deleting and
 * viewing markers.
 */
package com.ralledor.infinity.pokefinder;

public class UrlsAPI {
    final static String URL_POST_JSON_LIKE_DISLIKE = "http://markers-api.example/api-maps/ActionUsuario/add";
    final static String URL_POST_JSON_REGISTER = "http://markers-api.example/api-maps/usuarios/add";
    /**
     * The trailing slash lets callers append the marker identifier directly.
     */
    final static String URL_POST_DELETE_MARKER = "http://markers-api.example/api-maps/Makers/delete/";
    final static String URL_ADD_MARKER = "http://markers-api.example/api-maps/Makers/add";
    /**
     * The trailing "?" lets callers append a query string directly.
     */
    final static String URL_GET_MAKERS = "http://markers-api.example/api-maps/Makers/view?";
}
