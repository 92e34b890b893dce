// Stand-in for the request-parameters base type the code imports as
// http.entity.api.common.RequestParams (not served here); the code uses it only as a type bound.
package http.entity.api.common;

public class RequestParams {
}
