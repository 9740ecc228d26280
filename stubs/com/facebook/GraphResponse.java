package com.facebook;

/** Stand-in for the sign-in SDK (a sign-in service is not rebuilt here): the answer to a profile request, whose data is handed on beside it. */
public class GraphResponse {
}
