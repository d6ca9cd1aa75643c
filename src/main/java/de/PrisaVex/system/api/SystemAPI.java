/*
 * Gives static access to the shared money and user-handler objects. getMoneyAPI returns null until
 * a MoneyAPI has been constructed.
 */
package de.PrisaVex.system.api;

import de.PrisaVex.system.api.money.IMoneyAPI;
import de.PrisaVex.system.api.money.MoneyAPI;
import de.PrisaVex.system.api.user.IUserHandler;
import de.PrisaVex.system.api.user.UserHandler;

public class SystemAPI {

	private static final SystemAPI instance = new SystemAPI();

	public static SystemAPI getInstance() {
		return instance;
	}

	public static IMoneyAPI getMoneyAPI() {
		return MoneyAPI.getInstance();
	}

	public static IUserHandler getUserHandler() {
		return UserHandler.getInstance();
	}

}
