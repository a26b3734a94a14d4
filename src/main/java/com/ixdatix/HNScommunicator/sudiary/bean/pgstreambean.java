/*
 * Pairs a stream id with its name, which Gson fills from the "stream_id" and "stream_name" keys.
 * Both stay Strings and are null when a key is missing.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class pgstreambean
{
    @SerializedName("stream_id")
	public String stream_id;

    @SerializedName("stream_name")
	public String stream_name;

	public String getstream_id()
	{
		return this.stream_id;
	}
	public void setstream_id(String stream_id)
	{
		this.stream_id=stream_id;
	}
	public String getstream_name()
	{
		return this.stream_name;
	}
	public void setstream_name(String stream_name)
	{
		this.stream_name=stream_name;
	}
}
