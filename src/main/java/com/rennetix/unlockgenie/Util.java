/*
 * Maps a device make, and for iPhones also a country, network and model, to a fixed price returned
 * as a float. getPrice tests the make first, and every make except iPhone gets a flat price that
 * ignores the other three arguments. For iPhones it checks country blocks in turn, then the
 * network inside a country, then the model, and returns on the first exact match. Any iPhone
 * combination not listed ends at a default of 115, while a make that matches nothing returns 0.
 * The class keeps no fields or shared state, so calls need no set-up and may come in any order.
 */
package com.rennetix.unlockgenie;

/**
 * Holds only the static price lookup; there is nothing to construct or initialise before calling
 * it.
 */
public class Util {



	/**
	 * Returns a price from hard-coded tables by checking make, then country, network and model in
	 * that order. Only make is guaranteed to be dereferenced, so a null make throws
	 * NullPointerException on the first test. For an iPhone, country is dereferenced next, and
	 * network and model only once a country or network matches. Example: ("IPHONE", "4s", "Optus
	 * Mobile", "Australia") matches iPhone ignoring case, then Australia, then Optus Mobile, and
	 * "4s" equals "4S" ignoring case, giving 16.0.
	 */
	public static float getPrice(String make, String model, String network,
			String country) {

		// The make chain stops at the first match. Every make except iPhone returns at once
		// without reading model, network or country, so those arguments may hold anything for such
		// makes.
		if (make.equalsIgnoreCase("alcatel")) {
			return 18.0f;
		} else if (make.equalsIgnoreCase("htc")) {
			return 18.0f;
		} else if (make.equalsIgnoreCase("Huawei")) {
			return 20.0f;
		} else if (make.equalsIgnoreCase("lg")) {
			return 18.0f;
		} else if (make.equalsIgnoreCase("Motorola\u00a0Phones")) {
			return 25.0f;
		} else if (make.equalsIgnoreCase("samsung")) {
			return 23.0f;
		} else if (make.equalsIgnoreCase("sony ericsson")) {
			return 40.0f;
		} else if (make.equalsIgnoreCase("iphone imei checker service")) {
			return 7.0f;
		} else if (make.equalsIgnoreCase("zte")) {
			return 18.0f;
		} else if (make.equalsIgnoreCase("sidekick network\u00a0Qseries")) {
			return 25.0f;
		} else if (make.equalsIgnoreCase("sidekick network PV-series")) {
			return 40.0f;
		} else if (make.equalsIgnoreCase("nokia BB5 or SL3")) {
			return 55.0f;
		} else if (make.equalsIgnoreCase("blackberry")) {
			return 15.0f;
		} else if (make.equalsIgnoreCase("vodafone mobile service")) {
			return 15.0f;
		} else if (make.equalsIgnoreCase("iPhone")) {

			// Inside Australia, the network names are tested with exact case.
			if (country.equals("Australia")) {
				// Telstra lists only 3G, 3GS, 4, 4S and 5. Any other model here, such as "5C",
				// leaves this block and returns 115.
				if (network.equals("Australia Telstra")) {
					if (model.equalsIgnoreCase("3G")) {
						return 20.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 20.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 20.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 20.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 20.0f;
					}
				} else if (network.equals("3")) {
					return 20.0f;
				} else if (network.equals("Optus Mobile")) {
					if (model.equalsIgnoreCase("3G")) {
						return 16.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 16.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 16.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 16.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 16.0f;
					}
				} else if (network.equals("Virgin Mobile Australia")) {
					if (model.equalsIgnoreCase("3G")) {
						return 23.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 23.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 23.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 23.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 23.0f;
					}
				} else if (network.equals("Vodafone Australia")) {
					return 20.0f;
				}
			}

			// Only the three network names tested here can be priced for Austria.
			// T-Mobile Austria has no model "5" entry, so a "5" there falls through to 115.
			if (country.equals("Austria")) {
				if (network.equals("T-Mobile Austria")) {
					if (model.equalsIgnoreCase("3G")) {
						return 85.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 85.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 85.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 85.0f;
					}
				} else if (network.equals("Mobilkom Austria")) {
					if (model.equalsIgnoreCase("3GS")) {
						return 75.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 75.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 75.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 75.0f;
					}
				} else if (network.equals("Orange Austria")) {
					if (model.equalsIgnoreCase("3GS")) {
						return 115.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 115.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 115.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 115.0f;
					}
				}
			}

			if (country.equals("Brazil")) {
				if (network.equals("Claro")) {
					// Claro combines all five models in one test, with the same effect as the
					// separate if chains used for the other networks.
					if (model.equalsIgnoreCase("3G")
							|| model.equalsIgnoreCase("3GS")
							|| model.equalsIgnoreCase("4")
							|| model.equalsIgnoreCase("4S")
							|| model.equalsIgnoreCase("5")) {
						return 18.0f;
					}
				} else if (network.equals("Oi")) {
					if (model.equalsIgnoreCase("3G")) {
						return 17.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 17.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 17.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 17.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 17.0f;
					}
				} else if (network.equals("Tim")) {
					if (model.equalsIgnoreCase("3G")) {
						return 16.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 16.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 16.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 16.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 16.0f;
					}
				} else if (network.equals("VIVO")) {
					if (model.equalsIgnoreCase("3G")) {
						return 17.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 17.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 17.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 17.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 17.0f;
					}
				}
			}

			if (country.equals("Canada")) {
				// Bell returns 98 for any model.
				if (network.equals("Bell")) {
					return 98.0f;
				} else if (network.equals("Rogers and Fido")) {
					// Rogers and Fido compare the model case-sensitively, unlike the rest of the
					// table. "5s" or "5c" therefore miss and get 115, and older models such as
					// "4S" also get 115.
					if (model.equals("5")) {
						return 75.0f;
					}
					if (model.equals("5C")) {
						return 75.0f;
					}
					if (model.equals("5S")) {
						return 75.0f;
					}
				}
			}

			// Chile Entel is charged the base price
			if (country.equals("Chile") && network.equals("Entel")) {
				// Entel lists no "5", so an iPhone 5 on Entel in Chile ends at 115.
				if (model.equalsIgnoreCase("3G")
						|| model.equalsIgnoreCase("3GS")
						|| model.equalsIgnoreCase("4")
						|| model.equalsIgnoreCase("4S")) {
					return 18.0f;
				}
			}

			if (country.equals("Denmark")) {
				// Denmark's "3" and Telia stop at 4S, while Telenor also covers "5". A Danish "5"
				// on "3" or Telia therefore costs 115.
				if (network.equals("3")) {
					if (model.equalsIgnoreCase("3G")) {
						return 12.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 12.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 12.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 12.0f;
					}

				} else if (network.equals("Telenor")) {
					if (model.equalsIgnoreCase("3G")) {
						return 29.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 29.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 29.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 29.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 29.0f;
					}
				} else if (network.equals("Telia")) {
					if (model.equalsIgnoreCase("3G")) {
						return 22.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 22.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 22.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 22.0f;
					}

				}
			}

			// Dubai and the Saudi Arabia Etisalat entry both charge 30 for 3G to 4S. Both are
			// reached only under their own country.
			if (country.equals("Dubai") && network.equals("Etisalat")) {
				if (model.equalsIgnoreCase("3G")) {
					return 30.0f;
				}
				if (model.equalsIgnoreCase("3GS")) {
					return 30.0f;
				}
				if (model.equalsIgnoreCase("4")) {
					return 30.0f;
				}
				if (model.equalsIgnoreCase("4S")) {
					return 30.0f;
				}
			}
			if (country.equals("Egypt")) {
				if (network.equals("Mobinil")) {
					if (model.equalsIgnoreCase("3G")) {
						return 75.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 75.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 75.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 75.0f;
					}
				} else if (network.equalsIgnoreCase("Vodafone Egypt")) {
					if (model.equalsIgnoreCase("3G")) {
						return 25.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 25.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 25.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 25.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 25.0f;
					}
				}
			}
			if (country.equals("Finland")) {
				if (network.equals("TeliaSonera")) {
					if (model.equalsIgnoreCase("3G")) {
						return 31.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 31.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 31.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 31.0f;
					}
				}
			}
			if (country.equals("France")) {
				// "Orange" needs exact case here, while SFR, Virgin Mobile and Bouygues below
				// ignore case. The same network name is priced 40 in Romania and 19 in
				// Switzerland.
				if (network.equals("Orange")) {
					if (model.equalsIgnoreCase("3G")) {
						return 76.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 76.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 76.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 76.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 76.0f;
					}
				} else if (network.equalsIgnoreCase("SFR")) {
					if (model.equalsIgnoreCase("3G")) {
						return 70.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 70.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 70.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 70.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 70.0f;
					}
				} else if (network.equalsIgnoreCase("Virgin Mobile")) {
					if (model.equalsIgnoreCase("3G")) {
						return 60.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 60.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 60.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 60.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 60.0f;
					}
				} else if (network.equalsIgnoreCase("Bouygues")) {
					if (model.equalsIgnoreCase("3G")) {
						return 26.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 26.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 26.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 26.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 26.0f;
					}
				}
			}

			if (country.equals("Germany")) {
				// Germany covers only 3G, 3GS and 4 on both networks, so a German 4S or 5 gets
				// 115. "T-Mobile" also appears under United States with different models and
				// price.
				if (network.equals("T-Mobile")) {
					if (model.equalsIgnoreCase("3G")) {
						return 14.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 14.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 14.0f;
					}
				} else if (network.equalsIgnoreCase("Vodafone Germany")) {
					if (model.equalsIgnoreCase("3G")) {
						return 13.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 13.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 13.0f;
					}
				}
			}

			if (country.equals("Ireland")) {
				// O2 Ireland covers 3G to 4S for 18, and Vodafone Ireland adds "5" at 35.
				if (network.equals("O2 Ireland")) {
					if (model.equalsIgnoreCase("3G")
							|| model.equalsIgnoreCase("3GS")
							|| model.equalsIgnoreCase("4")
							|| model.equalsIgnoreCase("4S")) {
						return 18.0f;
					}
				} else if (network.equalsIgnoreCase("Vodafone Ireland")) {
					if (model.equalsIgnoreCase("3G")) {
						return 35.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 35.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 35.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 35.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 35.0f;
					}
				}
			}
			// Korea's KT and SK Telecom both stop at 4S, so a Korean "5" gets 115.
			if (country.equals("Korea")) {
				if (network.equals("KT")) {
					if (model.equalsIgnoreCase("3G")) {
						return 45.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 45.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 45.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 45.0f;
					}
				} else if (network.equalsIgnoreCase("SK Telecom")) {
					if (model.equalsIgnoreCase("3G")) {
						return 75.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 75.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 75.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 75.0f;
					}
				}
			}
			// Country and network are tested together, so any other Kuwaiti network skips this
			// block.
			if (country.equals("Kuwait") && network.equals("Zain Kuwait")) {
				if (model.equalsIgnoreCase("3G")) {
					return 30.0f;
				}
				if (model.equalsIgnoreCase("3GS")) {
					return 30.0f;
				}
				if (model.equalsIgnoreCase("4")) {
					return 30.0f;
				}
				if (model.equalsIgnoreCase("4S")) {
					return 30.0f;
				}
			}

			if (country.equals("Malta") && network.equals("Vodafone Malta")) {
				if (model.equalsIgnoreCase("3G")) {
					return 35.0f;
				}
				if (model.equalsIgnoreCase("3GS")) {
					return 35.0f;
				}
				if (model.equalsIgnoreCase("4")) {
					return 35.0f;
				}
				if (model.equalsIgnoreCase("4S")) {
					return 35.0f;
				}
			}

			// The Tele2 name also appears under Sweden, where it costs 75 and lacks "5". Norway's
			// Tele2 costs 65 and includes "5".
			if (country.equals("Norway")) {
				if (network.equals("NetCom")) {
					if (model.equalsIgnoreCase("3G")) {
						return 20.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 20.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 20.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 20.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 20.0f;
					}
				} else if (network.equals("Tele2")) {
					if (model.equalsIgnoreCase("3G")) {
						return 65.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 65.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 65.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 65.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 65.0f;
					}
				}
			}

			if (country.equals("Poland") && network.equals("Play Mobile")) {
				if (model.equalsIgnoreCase("3G")) {
					return 23.0f;
				}
				if (model.equalsIgnoreCase("3GS")) {
					return 23.0f;
				}
				if (model.equalsIgnoreCase("4")) {
					return 23.0f;
				}
				if (model.equalsIgnoreCase("4S")) {
					return 23.0f;
				}
			}

			// Romanian Orange covers only up to model 4, so a 4S or 5 on Orange Romania costs 115.
			if (country.equals("Romania")) {
				if (network.equals("Orange")) {
					if (model.equalsIgnoreCase("3G")) {
						return 40.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 40.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 40.0f;
					}
				} else if (network.equals("Vodafone Romania")) {
					if (model.equalsIgnoreCase("3G")) {
						return 80.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 80.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 80.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 80.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 80.0f;
					}
				}
			}

			// These network tests are separate ifs rather than else-if. A network string can equal
			// only one name, so at most one of them can return.
			if (country.equals("Saudi Arabia")) {
				if (network.equals("Etisalat")) {
					if (model.equalsIgnoreCase("3G")) {
						return 30.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 30.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 30.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 30.0f;
					}
				}
				if (network.equals("Saudi Telecom Company")) {
					if (model.equalsIgnoreCase("3G")) {
						return 30.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 30.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 30.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 30.0f;
					}
				}

				if (network.equals("Zain Saudi Arabia")) {
					if (model.equalsIgnoreCase("3G")) {
						return 29.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 29.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 29.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 29.0f;
					}
				}
			}
			if (country.equals("Spain")) {
				if (network.equals("Movistar")) {
					if (model.equalsIgnoreCase("3G")) {
						return 25.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 25.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 25.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 25.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 25.0f;
					}
				}
				// The network name contains a non-ASCII ñ and is compared with exact equals, so
				// "Vodafone Espana" without it gets 115.
				if (network.equals("Vodafone España")) {
					if (model.equalsIgnoreCase("3G")) {
						return 20.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 20.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 20.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 20.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 20.0f;
					}
				}
			}
			if (country.equals("Sweden")) {
				if (network.equals("Telenor Sweden")) {
					if (model.equalsIgnoreCase("3G")) {
						return 78.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 78.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 78.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 78.0f;
					}
				}
				// Sweden's "3" returns 45 and Telia returns 50 for any model. Telenor Sweden and
				// Tele2 need a listed model.
				if (network.equals("3")) {
					return 45.0f;
				}

				if (network.equals("Tele2")) {
					if (model.equalsIgnoreCase("3G")) {
						return 75.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 75.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 75.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 75.0f;
					}
				}

				if (network.equals("Telia")) {
					return 50.0f;
				}

			}
			if (country.equals("Switzerland")) {
				if (network.equals("Sunrise")) {
					if (model.equalsIgnoreCase("3G")) {
						return 21.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 21.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 21.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 21.0f;
					}
					// Sunrise charges 21 for 3G to 4S but 25 for model "5".
					if (model.equalsIgnoreCase("5")) {
						return 25.0f;
					}
				}
				if (network.equals("Orange")) {
					if (model.equalsIgnoreCase("3G")) {
						return 19.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 19.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 19.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 19.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 19.0f;
					}
				}
				if (network.equals("Swisscom")) {

					if (model.equalsIgnoreCase("3G")) {
						return 25.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 25.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 25.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 25.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 25.0f;
					}
				}

			}
			// None of the Turkish networks lists "5", so any Turkish iPhone 5 gets 115.
			if (country.equals("Turkey")) {
				if (network.equals("Avea")) {
					if (model.equalsIgnoreCase("3G")) {
						return 26.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 26.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 26.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 26.0f;
					}

				}
				if (network.equals("Turkcell")) {
					if (model.equalsIgnoreCase("3G")) {
						return 25.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 25.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 25.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 25.0f;
					}

				}
				if (network.equals("Vodafone Turkey")) {
					if (model.equalsIgnoreCase("3G")) {
						return 25.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 25.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 25.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 25.0f;
					}

				}
			}
			if (country.equals("United Kingdom")) {
				// The UK "3" network returns 58 without reading the model.
				if (network.equals("3")) {
					return 58.0f;

				}
				if (network.equalsIgnoreCase("O2")) {

					if (model.equalsIgnoreCase("3G")) {
						return 36.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 36.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 36.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 36.0f;
					}
					// O2 UK jumps from 36 to 110 for model "5". O2 is matched ignoring case, but
					// EE, Vodafone and Tesco Mobile need exact case.
					if (model.equalsIgnoreCase("5")) {
						return 110.0f;
					}
				}
				if (network.equals("EE")) {
					if (model.equalsIgnoreCase("3G")) {
						return 105.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 105.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 105.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 105.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 110.0f;
					}

				}
				if (network.equals("Vodafone")) {

					if (model.equalsIgnoreCase("3G")) {
						return 75.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 75.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 75.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 75.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 75.0f;
					}
					// Vodafone UK is the only UK network with 5C and 5S, at 100. Those models on
					// other UK networks get 115.
					if (model.equalsIgnoreCase("5C")) {
						return 100.0f;
					}
					if (model.equalsIgnoreCase("5S")) {
						return 100.0f;
					}
				}
				if (network.equals("Tesco Mobile")) {
					if (model.equalsIgnoreCase("3G")) {
						return 29.0f;
					}
					if (model.equalsIgnoreCase("3GS")) {
						return 29.0f;
					}
					if (model.equalsIgnoreCase("4")) {
						return 29.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 29.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 29.0f;
					}
				}
			}
			if (country.equals("United States")) {
				// AT&T returns 75 for any model.
				if (network.equals("AT&T")) {
					return 75.0f;
				}

				if (network.equals("T-Mobile")) {
					if (model.equalsIgnoreCase("4")) {
						return 86.0f;
					}
					if (model.equalsIgnoreCase("4S")) {
						return 86.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 86.0f;
					}
				}
				// Verizon lists only 4S and 5, so a Verizon 3G, 3GS or 4 gets 115.
				if (network.equals("Verizon")) {
					if (model.equalsIgnoreCase("4S")) {
						return 65.0f;
					}
					if (model.equalsIgnoreCase("5")) {
						return 65.0f;
					}
				}

			}

			if (country.equals("Venezuela") && network.equals("Movistar")) {
				// "2G" is accepted only here. Anywhere else it gets 115.
				if (model.equalsIgnoreCase("2G")) {
					return 25.0f;
				}
				if (model.equalsIgnoreCase("3G")) {
					return 25.0f;
				}
				if (model.equalsIgnoreCase("3GS")) {
					return 25.0f;
				}
				if (model.equalsIgnoreCase("4")) {
					return 25.0f;
				}
				if (model.equalsIgnoreCase("4S")) {
					return 25.0f;
				}
				if (model.equalsIgnoreCase("5")) {
					return 25.0f;
				}
			}

			// This is the catch-all for every iPhone input no block matched. Unknown countries,
			// unknown networks, unlisted models and case mismatches in case-sensitive tests all
			// end here. Example: ("iPhone", "5", "Optus Mobile", "australia") misses the Australia
			// block and returns 115.
			return 115.0f;
		}

		// Unknown makes have no price
		return 0.0f;

	}

}
