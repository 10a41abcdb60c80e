/*
 * Socket message envelope that keeps its payload as raw text. In the sample, data is itself a JSON
 * string, so it has to be parsed a second time; SocketModel holds the same message with data
 * already typed.
 */
package com.meltadex.ucar.model.karting;

public class ScoreSocket {
    // {"event":"board","data":"{\"karts\":[{\"kartid\":1,\"last\":\"26.100\",\"best\":\"26.513\"},{\"kartid\":2,\"last\":\"25.240\",\"best\":\"25.622\"},{\"kartid\":3,\"last\":\"25.403\",\"best\":\"25.573\"},{\"kartid\":5,\"last\":\"25.379\",\"best\":\"25.733\"},{\"kartid\":7,\"last\":\"28.219\",\"best\":\"25.101\"},{\"kartid\":9,\"last\":\"39.984\",\"best\":\"26.198\"},{\"kartid\":11,\"last\":\"26.127\",\"best\":\"25.718\"},{\"kartid\":21,\"last\":\"27.268\",\"best\":\"27.268\"},{\"kartid\":25,\"last\":\"26.435\",\"best\":\"26.435\"}],\"curshowid\":1,\"stat\":2,\"flowid\":22,\"placeid\":1,\"dateday\":\"20190808\"}"}

    public String event;
    /**
     * Nested JSON text, such as a karts list with last and best lap strings.
     */
    public String data;
}
