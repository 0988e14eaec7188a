/*
 * Stand-in HTTP API, Study part.
 */
package standin;

class ApiStudy {
    static void register(ApiServer api) {
    }
}
