package com.openfeint.api.resource;

/**
 * Stand-in for OpenFeint's player record; the service is not rebuilt here.
 */
public class User
{
	public final String name;

	public User(String name)
	{
		this.name = name;
	}
}
